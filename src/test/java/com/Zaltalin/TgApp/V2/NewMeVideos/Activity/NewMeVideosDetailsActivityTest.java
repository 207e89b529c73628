/*
 * Robolectric tests for the screen that lists one video group's items, reached the way a member
 * reaches it. The test shows the videos section, taps a group and builds the detail activity from
 * the intent that the tap started. Each test starts the StubServer first and seeds a session, then
 * runs the looper briefly after setup so the items can load. Tapping an item must start a view
 * intent on the video's file or on the centre's streaming channel. When the centre has no channel,
 * the tap starts nothing and shows a toast instead.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.NewMeVideos.Fragment.NewMeVideosFragment;
import com.Zaltalin.TgApp.V2.NewMeVideos.Fragment.NewMeVideosFragmentTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMeVideosDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server must be up before any screen loads, because the section and the main screen
        // request their data from it.
        AppHost.startServer();
    }

    /** Taps the first group of the section and opens the screen it starts. */
    private NewMeVideosDetailsActivity openFirstGroup() {
        NewMeVideosFragment fragment = NewMeVideosFragmentTest.showSection();
        ListView groups = fragment.getView().findViewById(R.id.lv_newme_videos);
        // getChildAt(0) needs the group rows laid out, which showSection's wait provides.
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(NewMeVideosDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the started intent means the detail screen reads exactly the extras that
        // the section put on it.
        NewMeVideosDetailsActivity activity = Robolectric.buildActivity(NewMeVideosDetailsActivity.class, intent).setup().get();
        // A short run of the looper lets the loaded items reach the list before their texts are
        // read.
        AppHost.runFor(50);
        return activity;
    }

    private Intent tap(NewMeVideosDetailsActivity activity, int position) {
        // Returns the next started activity, or null when the tap started none.
        activity.itemsList.performItemClick(activity.itemsList.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aGroupShowsItsVideosAndStreamingAndOpensThem() throws Exception {
        NewMeVideosFragmentTest.seed("member-token-1001", NewMeVideosFragmentTest.CHANNEL);
        NewMeVideosDetailsActivity activity = openFirstGroup();
        // The list shows the group title, then a video item, then a streaming item whose title is
        // prefixed with "En directo:".
        assertEquals(Arrays.asList("Yoga en casa", "Saludo al sol", "En directo: Yoga en directo"),
                AppHost.texts(activity.getWindow().getDecorView()));

        Intent video = tap(activity, 0);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse("http://localhost:8089/media/saludo-al-sol.mp4"), video.getData());
        // The streaming item opens the channel seeded for the member, unchanged.
        assertEquals(Uri.parse(NewMeVideosFragmentTest.CHANNEL), tap(activity, 1).getData());
    }

    @Test
    public void theMainScreenStoresTheCentresChannelSoItsLiveGroupShowsAndItsLiveItemOpensIt() throws Exception {
        AppHost.seedSession("example/member.json");
        AppHost.seedSession(new JSONObject("{PREFS_STATUS_ADS: {ID_ADS: 7}}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuItem videos = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_newme_videos);
        // The videos menu item becomes visible only after the main screen's loading, hence the
        // wait of up to 5 s.
        assertTrue(AppHost.runUntil(videos::isVisible, 5000));
        main.onNavigationItemSelected(videos);
        AppHost.runFor(50);
        ListView groups = main.findViewById(R.id.lv_newme_videos);
        // The second group is the live group, which the test name ties to the channel stored by
        // the main screen.
        assertTrue(AppHost.runUntil(() -> groups.getCount() == 2, 5000));
        assertEquals(Arrays.asList("Clases en directo"), AppHost.texts(groups.getChildAt(1)));

        groups.performItemClick(groups.getChildAt(1), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewMeVideosDetailsActivity activity = Robolectric.buildActivity(NewMeVideosDetailsActivity.class, intent).setup().get();
        AppHost.runFor(50);
        // The live group's first item opens the same channel URI.
        assertEquals(Uri.parse(NewMeVideosFragmentTest.CHANNEL), tap(activity, 0).getData());
    }

    @Test
    public void aStreamingItemWithoutAChannelOpensNothing() throws Exception {
        NewMeVideosFragmentTest.seed("member-token-1001", "");
        NewMeVideosDetailsActivity activity = openFirstGroup();
        // With an empty channel, the streaming item starts no activity and shows only the toast.
        assertNull(tap(activity, 1));
        assertEquals("Tu centro no tiene canal de emisiones en directo.", ShadowToast.getTextOfLatestToast());
    }
}
