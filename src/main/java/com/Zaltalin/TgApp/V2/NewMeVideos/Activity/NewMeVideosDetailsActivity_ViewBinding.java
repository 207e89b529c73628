/*
 * Looks up the title and the item list of a NewMeVideosDetailsActivity and sends taps on an item
 * to onItemClick; unbind clears the fields and the listener.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class NewMeVideosDetailsActivity_ViewBinding implements Unbinder {
    private NewMeVideosDetailsActivity target;

    /**
     * Kept apart from target.itemsList so unbind can still remove the click listener after the
     * activity's field is nulled.
     */
    private View itemsListView;

    @UiThread
    public NewMeVideosDetailsActivity_ViewBinding(NewMeVideosDetailsActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMeVideosDetailsActivity_ViewBinding(final NewMeVideosDetailsActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_newme_videos_details_title, "field 'title'", TextView.class);
        // The list is looked up once and used both for the field and for the listener. The
        // description names both uses, so the error for a missing id mentions each of them.
        View view = Utils.findRequiredView(source, R.id.lv_newme_videos_details, "field 'itemsList' and method 'onItemClick'");
        target.itemsList = Utils.castView(view, R.id.lv_newme_videos_details, "field 'itemsList'", ListView.class);
        itemsListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded; the parent, row view and row id are dropped.
                target.onItemClick(p2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMeVideosDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind throws at the check above, since target is now null.
        this.target = null;

        target.title = null;
        // After the fields are cleared, the listener is removed too, so the list can no longer
        // call onItemClick on the unbound activity.
        target.itemsList = null;

        ((AdapterView<?>) itemsListView).setOnItemClickListener(null);
        itemsListView = null;
    }
}
