/*
 * Looks up the views of a SyncSettingsFragment.GoogleFitNoDataViewHolder row; unbind clears them.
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
 * Binds the single message text of the row when the holder is created; a missing tv_no_data_msg
 * makes the constructor throw.
 */
public class SyncSettingsFragment$GoogleFitNoDataViewHolder_ViewBinding implements Unbinder {
    private SyncSettingsFragment.GoogleFitNoDataViewHolder target;

    @UiThread
    public SyncSettingsFragment$GoogleFitNoDataViewHolder_ViewBinding(SyncSettingsFragment.GoogleFitNoDataViewHolder target, View source) {
        this.target = target;

        // Only one view is bound, so unbind only has msg to clear.
        target.msg = Utils.findRequiredViewAsType(source, R.id.tv_no_data_msg, "field 'msg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyncSettingsFragment.GoogleFitNoDataViewHolder target = this.target;
        // The check here means a repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg = null;
    }
}
