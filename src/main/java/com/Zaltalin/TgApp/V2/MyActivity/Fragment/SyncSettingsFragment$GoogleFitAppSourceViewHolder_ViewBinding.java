/*
 * Looks up the views of a SyncSettingsFragment.GoogleFitAppSourceViewHolder row; unbind clears them.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Every lookup runs in the constructor, and findRequiredViewAsType throws when a row lacks an id
 * or the view has another type, so a broken layout fails at bind time.
 */
public class SyncSettingsFragment$GoogleFitAppSourceViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this back to null, which is how a repeated unbind is
     * detected.
     */
    private SyncSettingsFragment.GoogleFitAppSourceViewHolder target;

    @UiThread
    public SyncSettingsFragment$GoogleFitAppSourceViewHolder_ViewBinding(SyncSettingsFragment.GoogleFitAppSourceViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        // The field is typed as CompoundButton, so any checkable widget under switch_button, such
        // as a Switch or CheckBox, satisfies the cast.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", CompoundButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyncSettingsFragment.GoogleFitAppSourceViewHolder target = this.target;
        // Calling unbind twice is an error: the first call leaves target null, so the second one
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
        target.switchButton = null;
    }
}
