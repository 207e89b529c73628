/*
 * Looks up the list and the pull-to-refresh layout of a SyncSettingsFragment; unbind clears them.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Binds against the view passed as source, so both ids must be inside that view; either missing
 * one throws in the constructor.
 */
public class SyncSettingsFragment_ViewBinding implements Unbinder {
    private SyncSettingsFragment target;

    @UiThread
    public SyncSettingsFragment_ViewBinding(SyncSettingsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // swipe_container must be a SwipeRefreshLayout from the support library, because the
        // lookup casts to that class.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyncSettingsFragment target = this.target;
        // Once unbind has run, target is null and any further call throws here rather than
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
