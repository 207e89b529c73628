/*
 * Looks up the group list and the message text of a NewMeVideosFragment in its inflated view and
 * sends taps on a group to onNewMeVideosClick; unbind clears the fields and the listener.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class NewMeVideosFragment_ViewBinding implements Unbinder {
    private NewMeVideosFragment target;

    /**
     * A separate reference to the list, so unbind can remove the listener after the fragment's
     * field is nulled.
     */
    private View newMeVideosListView;

    @UiThread
    public NewMeVideosFragment_ViewBinding(final NewMeVideosFragment target, View source) {
        this.target = target;

        // The fragment passes its inflated root as source, so lookups search only that layout. A
        // missing id throws during onCreateView.
        View view = Utils.findRequiredView(source, R.id.lv_newme_videos, "field 'newMeVideosList' and method 'onNewMeVideosClick'");
        target.newMeVideosList = Utils.castView(view, R.id.lv_newme_videos, "field 'newMeVideosList'", ListView.class);
        newMeVideosListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the tapped position is forwarded to the fragment.
                target.onNewMeVideosClick(p2);
            }
        });
        // The message text is bound after the list; its lookup also throws if the id is absent or
        // is not a TextView.
        target.message = Utils.findRequiredViewAsType(source, R.id.tv_newme_videos_message, "field 'message'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMeVideosFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.newMeVideosList = null;
        // After both fields are cleared, the list's listener is removed as well, so a tap after
        // onDestroyView does not reach the fragment.
        target.message = null;

        ((AdapterView<?>) newMeVideosListView).setOnItemClickListener(null);
        newMeVideosListView = null;
    }
}
