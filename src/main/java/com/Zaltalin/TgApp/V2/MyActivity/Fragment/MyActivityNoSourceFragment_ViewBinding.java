/*
 * Looks up the message text and the no-data button of a MyActivityNoSourceFragment in its inflated
 * view and sends button taps to onSelectDataSourceClick; unbind clears the fields and the
 * listener.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class MyActivityNoSourceFragment_ViewBinding implements Unbinder {
    private MyActivityNoSourceFragment target;

    private View noDataButtonView;

    @UiThread
    public MyActivityNoSourceFragment_ViewBinding(final MyActivityNoSourceFragment target, View source) {
        this.target = target;

        target.noDataMsg =
                Utils.findRequiredViewAsType(source, R.id.tv_no_data_msg, "field 'noDataMsg'", TextView.class);
            // The button view is found once, cast to Button for the fragment field, and also kept
            // here so unbind can detach its listener.
            View view = Utils.findRequiredView(source, R.id.btn_no_data, "field 'noDataButton' and method 'onSelectDataSourceClick'");
            target.noDataButton =
                    Utils.castView(view, R.id.btn_no_data, "field 'noDataButton'", Button.class);

            noDataButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSelectDataSourceClick();
                }
            });

    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivityNoSourceFragment target = this.target;
        // Unbinding twice throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.noDataMsg = null;
        target.noDataButton = null;


            // Removing the listener drops the anonymous listener's reference to the fragment.
            noDataButtonView.setOnClickListener(null);
            noDataButtonView = null;

    }
}
