/*
 * Looks up the views of a SyncSettingsFragment.SyncGoogleFitViewHolder row; unbind clears them.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Binds the title and switch of the row; both lookups throw if an id is absent or the view is not
 * of the asked type.
 */
public class SyncSettingsFragment$SyncGoogleFitViewHolder_ViewBinding implements Unbinder {
    private SyncSettingsFragment.SyncGoogleFitViewHolder target;

    @UiThread
    public SyncSettingsFragment$SyncGoogleFitViewHolder_ViewBinding(SyncSettingsFragment.SyncGoogleFitViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_google_fit, "field 'title'", TextView.class);
        // CompoundButton is the required type, so the layout may place any checkable widget under
        // switch_google_fit.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_google_fit, "field 'switchButton'", CompoundButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyncSettingsFragment.SyncGoogleFitViewHolder target = this.target;
        // Nulling target below turns a repeated unbind into an IllegalStateException at this check
        // instead of a second clearing pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.switchButton = null;
    }
}
