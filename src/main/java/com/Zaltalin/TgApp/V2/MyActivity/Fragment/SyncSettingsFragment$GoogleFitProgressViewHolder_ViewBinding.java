/*
 * Looks up the views of a SyncSettingsFragment.GoogleFitProgressViewHolder row; unbind clears them.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * The text and the progress bar are both looked up in the constructor, and either missing id or a
 * wrong widget type throws there.
 */
public class SyncSettingsFragment$GoogleFitProgressViewHolder_ViewBinding implements Unbinder {
    private SyncSettingsFragment.GoogleFitProgressViewHolder target;

    @UiThread
    public SyncSettingsFragment$GoogleFitProgressViewHolder_ViewBinding(SyncSettingsFragment.GoogleFitProgressViewHolder target, View source) {
        this.target = target;

        target.msg = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'msg'", TextView.class);
        // pb_progress must be a ProgressBar or a subclass, because the lookup casts to that type.
        target.progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyncSettingsFragment.GoogleFitProgressViewHolder target = this.target;
        // Clearing this.target first makes any later unbind fail at this check. The holder's two
        // fields are then nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg = null;
        target.progress = null;
    }
}
