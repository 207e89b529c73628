/*
 * Looks up the menu buttons, the two view stubs and their containers of a UserTabFragment in its
 * inflated view; the views inside the stubs are looked up by the fragment after inflating them.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Binds the fields of one fragment; a null target means its bindings have already been cleared.
 */
public class UserTabFragment_ViewBinding implements Unbinder {
    private UserTabFragment target;

    /**
     * Must run on the UI thread. Each lookup is required, so a missing id or the wrong view type
     * in the layout throws here instead of leaving a null field.
     */
    @UiThread
    public UserTabFragment_ViewBinding(UserTabFragment target, View source) {
        this.target = target;

        // The four menu containers pair up by number with their icons and labels: container_1 goes
        // with ic_container_1 and txt_container_1, and so on up to 4.
        target.container_1 = Utils.findRequiredViewAsType(source, R.id.container_1, "field 'container_1'", RelativeLayout.class);
        target.container_2 = Utils.findRequiredViewAsType(source, R.id.container_2, "field 'container_2'", RelativeLayout.class);
        target.container_3 = Utils.findRequiredViewAsType(source, R.id.container_3, "field 'container_3'", RelativeLayout.class);
        target.container_4 = Utils.findRequiredViewAsType(source, R.id.container_4, "field 'container_4'", RelativeLayout.class);
        target.ic_container_1 = Utils.findRequiredViewAsType(source, R.id.ic_container_1, "field 'ic_container_1'", ImageView.class);
        target.ic_container_2 = Utils.findRequiredViewAsType(source, R.id.ic_container_2, "field 'ic_container_2'", ImageView.class);
        target.ic_container_3 = Utils.findRequiredViewAsType(source, R.id.ic_container_3, "field 'ic_container_3'", ImageView.class);
        target.ic_container_4 = Utils.findRequiredViewAsType(source, R.id.ic_container_4, "field 'ic_container_4'", ImageView.class);
        target.txt_container_1 = Utils.findRequiredViewAsType(source, R.id.txt_container_1, "field 'txt_container_1'", TextView.class);
        target.txt_container_2 = Utils.findRequiredViewAsType(source, R.id.txt_container_2, "field 'txt_container_2'", TextView.class);
        target.txt_container_3 = Utils.findRequiredViewAsType(source, R.id.txt_container_3, "field 'txt_container_3'", TextView.class);
        target.txt_container_4 = Utils.findRequiredViewAsType(source, R.id.txt_container_4, "field 'txt_container_4'", TextView.class);
        target.view_healtscore = Utils.findRequiredViewAsType(source, R.id.view_healtscore, "field 'view_healtscore'", ViewStub.class);
        target.view_user_information = Utils.findRequiredViewAsType(source, R.id.view_user_information, "field 'view_user_information'", ViewStub.class);
        // The containers around the two stubs are bound directly, apart from the stubs themselves.
        target.container_main_view_user_information = Utils.findRequiredViewAsType(source, R.id.container_main_view_user_information, "field 'container_main_view_user_information'", LinearLayout.class);
        target.container_main_view_healthscore = Utils.findRequiredViewAsType(source, R.id.container_main_view_healthscore, "field 'container_main_view_healthscore'", LinearLayout.class);
    }

    /**
     * CallSuper means any subclass that overrides unbind must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserTabFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so this binding cannot be unbound again.
        this.target = null;

        // Nulling every field releases the views while the fragment lives on, and any later use of
        // them fails with a NullPointerException.
        target.container_1 = null;
        target.container_2 = null;
        target.container_3 = null;
        target.container_4 = null;
        target.ic_container_1 = null;
        target.ic_container_2 = null;
        target.ic_container_3 = null;
        target.ic_container_4 = null;
        target.txt_container_1 = null;
        target.txt_container_2 = null;
        target.txt_container_3 = null;
        target.txt_container_4 = null;
        target.view_healtscore = null;
        target.view_user_information = null;
        target.container_main_view_user_information = null;
        target.container_main_view_healthscore = null;
    }
}
