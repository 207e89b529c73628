/*
 * Binds the recycler view, swipe layout and scroll-to-top button of a MyActivityAppFragment from
 * its inflated view, and routes button taps to onScrollTopClick; unbind reverses all of it. The
 * button view is kept in its own field so its listener can still be removed after the fragment's
 * field is cleared.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class MyActivityAppFragment_ViewBinding implements Unbinder {
    private MyActivityAppFragment target;

    private View scrollTopFabView;

    @UiThread
    public MyActivityAppFragment_ViewBinding(final MyActivityAppFragment target, View source) {
        this.target = target;

        // The findRequired helpers throw when a view id is missing or has the wrong type, and use
        // the quoted description in the message.
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout =
                Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
        View view =
                Utils.findRequiredView(source, R.id.fab_scroll_top, "field 'scrollTopFab' and method 'onScrollTopClick'");
        target.scrollTopFab =
                Utils.castView(view, R.id.fab_scroll_top, "field 'scrollTopFab'", FloatingActionButton.class);

        scrollTopFabView = view;
        // DebouncingOnClickListener ignores taps that repeat in quick succession before forwarding
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScrollTopClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivityAppFragment target = this.target;
        // A second unbind call fails fast here, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recyclerView = null;
        target.swipeLayout = null;
        target.scrollTopFab = null;


        scrollTopFabView.setOnClickListener(null);
        scrollTopFabView = null;

    }
}
