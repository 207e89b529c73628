/*
 * Looks up the views of a SyncSettingsFragment.HeaderViewHolder row; unbind clears them.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Fills the holder's two header texts from the row view; both ids must exist in that row, or the
 * constructor throws.
 */
public class SyncSettingsFragment$HeaderViewHolder_ViewBinding implements Unbinder {
    private SyncSettingsFragment.HeaderViewHolder target;

    @UiThread
    public SyncSettingsFragment$HeaderViewHolder_ViewBinding(SyncSettingsFragment.HeaderViewHolder target, View source) {
        this.target = target;

        target.header1 = Utils.findRequiredViewAsType(source, R.id.tv_header_1, "field 'header1'", TextView.class);
        // The two headers are separate TextViews and are bound in layout-independent order.
        target.header2 = Utils.findRequiredViewAsType(source, R.id.tv_header_2, "field 'header2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyncSettingsFragment.HeaderViewHolder target = this.target;
        // A second unbind throws here because the first one set target to null before clearing
        // header1 and header2.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header1 = null;
        target.header2 = null;
    }
}
