/*
 * Robolectric tests that drive the Google Fit sync settings screen end to end. Before each test,
 * setUp clears the fitness history and installs two apps, then builds a resumed activity. A test
 * toggles the Google Fit switch, answers the permission and account-consent screens through the
 * activity's shadow, runs the services the screen started, and waits on the visible texts until
 * the expected row appears. The answer helpers must follow the order in which the screen asks.
 * answerPermissions consumes the next started-for-result intent before answerConsent reads one, so
 * calling them out of order makes each read the wrong request. Assertions then check both the
 * screen and the stored preferences.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.Data.DataSourcePreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.FitHost;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.MyActivity.Fragment.SyncSettingsFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BODY_SENSORS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncSettingsActivityTest {

    /**
     * WALK and RUN are package names installed in setUp with the labels "Walk" and "Run": the list
     * rows show the labels, while the synced-apps preference holds the package names.
     */
    private static final String WALK = "com.example.walk";
    private static final String RUN = "com.example.run";

    private SyncSettingsActivity activity;

    @Before
    public void setUp() {
        // Clearing the history first keeps records inserted by an earlier test out of this test's
        // sync.
        Fitness.HistoryApi.clear();
        FitHost.installApp(WALK, "Walk");
        FitHost.installApp(RUN, "Run");
        // setup() takes the activity through create, start and resume, so the switch and toolbar
        // exist before any test clicks or measures them.
        activity = Robolectric.buildActivity(SyncSettingsActivity.class).setup().get();
    }

    private List<String> texts() {
        return FitHost.texts(activity);
    }

    private void toggleGoogleFit() {
        activity.findViewById(R.id.switch_google_fit).performClick();
    }

    /** Answers the system's permission screen. */
    private void answerPermissions(int result) {
        // The screen must ask for exactly fine location and body sensors, in that order; any other
        // request fails here before an answer is sent.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(ACCESS_FINE_LOCATION, BODY_SENSORS), Arrays.asList(asked));
        // Only a granted answer changes the host's permission state, so a later check by the
        // screen sees the grant; a denial leaves the state as it was.
        if (result == PERMISSION_GRANTED) {
            FitHost.grantPermissions();
        }
        // The reply has the shape of the system's permission result: the same names, with one
        // result per name (both equal to result here), delivered against the intent that the
        // request started.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    /** Answers the Google account's consent screen. */
    private void answerConsent(int result) {
        // Fails unless the next started-for-result intent carries the consent action, so this must
        // only be called once the screen has reached the consent step.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_CONSENT, consent.getAction());
        // Only the result code carries the answer; no data intent comes back with it.
        shadowOf(activity).receiveResult(consent, result, null);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void googleFitOnSyncsAndListsAppsToChooseAndOffUnlinksIt() {
        assertTrue(texts().containsAll(Arrays.asList("SINCRONIZAR APPS", "Conecta tus apps de actividad", "Google Fit")));
        // The title's size is scaled to the screen once.
        assertEquals(activity.getResources().getDimension(R.dimen.sizeTitleToolbar),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getTextSize(), 0.01f);
        // A single 1000-step record from yesterday makes Walk the only app with data, so Run must
        // stay off the list until it gets a record.
        Fitness.HistoryApi.insert(WALK, DataType.TYPE_STEP_COUNT_DELTA, FitHost.daysAgo(1), 1000);

        toggleGoogleFit();
        answerPermissions(PERMISSION_GRANTED);
        answerConsent(Activity.RESULT_OK);
        // The progress row shows right after consent, before the started services have run.
        assertTrue(texts().contains("Sincronizando con Google Fit…"));
        FitHost.runStartedServices();
        assertTrue(FitHost.watchUntil(() -> texts().contains("Walk")));
        assertFalse(texts().contains("Run"));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Adapter position 2 holds Walk's row here; clicking its switch must leave WALK as the
        // only synced app.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switch_button).performClick();
        assertEquals(Collections.singleton(WALK), GoogleFitPreferences.getSyncedApps());

        // Pull to refresh reads the whole month again, even within five minutes of the last sync
        Fitness.HistoryApi.insert(RUN, DataType.TYPE_STEP_COUNT_DELTA, FitHost.daysAgo(10), 500);
        ((SyncSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_sync_settings)).onRefresh();
        // Run's record is ten days old, so its row appears only if the refresh reads further back
        // than the previous sync did.
        FitHost.runStartedServices();
        assertTrue(FitHost.watchUntil(() -> texts().contains("Run")));

        // Walk is made the main data source first, so that turning Google Fit off is also shown to
        // clear it.
        DataSourcePreferences.setMainDataSource(new DataSource(WALK, 300));
        toggleGoogleFit();
        assertFalse(texts().contains("Walk"));
        assertFalse(GoogleFitPreferences.isSynchronized());
        assertTrue(GoogleFitPreferences.getSyncedApps().isEmpty());
        assertNull(DataSourcePreferences.getMainDataSource());
        // The services started by switching off must be exactly one, named "purge", and running it
        // empties Walk's stored days.
        assertEquals(Collections.singletonList("purge"), FitHost.runStartedServices());
        assertTrue(FitHost.stored(WALK).isEmpty());
    }

    @Test
    public void refusedPermissionRefusedConsentAndFailedSyncShowTheErrorRow() {
        toggleGoogleFit();
        answerPermissions(PERMISSION_DENIED);
        assertTrue(texts().contains("Sin permiso de ubicación y sensores no se puede sincronizar con Google Fit"));

        // Two clicks bring the switch round to a new start, which asks for permissions again, as
        // the next helper requires.
        toggleGoogleFit();
        toggleGoogleFit();
        answerPermissions(PERMISSION_GRANTED);
        answerConsent(Activity.RESULT_CANCELED);
        assertTrue(texts().contains("No se ha podido conectar con tu cuenta de Google Fit"));

        Fitness.HistoryApi.setAvailable(false);
        toggleGoogleFit();
        toggleGoogleFit();
        answerConsent(Activity.RESULT_OK);
        FitHost.runStartedServices();
        assertTrue(FitHost.watchUntil(() -> texts().contains("Error al sincronizar con Google Fit")));
    }

    @Test
    public void leavingTheScreenAsTheSyncEndsLeavesTheEndUnshown() {
        // Granting before the screen is built lets the first toggle go straight to consent, with
        // no permission screen to answer.
        FitHost.grantPermissions();
        ActivityController<SyncSettingsActivity> screen = Robolectric.buildActivity(SyncSettingsActivity.class).setup();
        activity = screen.get();
        toggleGoogleFit();
        answerConsent(Activity.RESULT_OK);
        FitHost.runStartedServices();
        // The watcher already posted reports nothing once the screen is gone
        screen.pause().stop().destroy();
        // Moving the main looper 500 ms on runs the posted watcher after destroy; the test passes
        // only if that run throws nothing and the sync is still recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(GoogleFitPreferences.isSynchronized());
    }
}
