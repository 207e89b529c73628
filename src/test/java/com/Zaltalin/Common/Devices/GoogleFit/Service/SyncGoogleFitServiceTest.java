/*
 * Tests SyncGoogleFitService by inserting step samples into Fitness.HistoryApi, requesting a sync,
 * running the started service through FitHost, and then checking GoogleFitPreferences and the day
 * records stored per app. Each test starts from cleared history, one installed app and granted
 * permissions. The cases are a full first sync, a sync skipped within five minutes of the last one
 * followed by one that reads from the last-sync day, and a failed read.
 */
package com.Zaltalin.Common.Devices.GoogleFit.Service;

import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.FitHost;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SyncGoogleFitServiceTest {

    private static final String WALK = "com.example.walk";
    /**
     * Never installed, so its samples must not be stored or listed.
     */
    private static final String GONE = "com.example.notinstalled";

    @Before
    public void setUp() {
        // History is reset so samples from one test do not reach the next.
        Fitness.HistoryApi.clear();
        FitHost.installApp(WALK, "Walk");
        FitHost.grantPermissions();
    }

    private static void steps(String app, long time, int steps) {
        Fitness.HistoryApi.insert(app, DataType.TYPE_STEP_COUNT_DELTA, time, steps);
    }

    private void sync() {
        SyncGoogleFitService.syncAsync(RuntimeEnvironment.getApplication());
        FitHost.runStartedServices();
    }

    @Test
    public void syncStoresEachDayOfInstalledAppsAndRecordsTheSync() {
        // Two samples an hour apart on the same day add up to the 1500 asserted. Only two days are
        // stored, so the 30-day-old sample is inside the read window and the 40-day-old one is
        // outside it.
        steps(WALK, FitHost.daysAgo(1), 1000);
        steps(WALK, FitHost.daysAgo(1) + 3600000, 500);
        steps(WALK, FitHost.daysAgo(30), 800);
        steps(WALK, FitHost.daysAgo(40), 999);
        steps(GONE, FitHost.daysAgo(1), 300);
        long before = System.currentTimeMillis();

        sync();

        assertTrue(GoogleFitPreferences.isSynchronized());
        assertFalse(GoogleFitPreferences.isSynchronizing());
        assertEquals(100f, GoogleFitPreferences.getSynchronizingProgress(), 0.01f);
        assertTrue(GoogleFitPreferences.getLastSyncTime() >= before);
        // Only the installed app is listed, though GONE has samples too.
        assertEquals(Collections.singleton(WALK), GoogleFitPreferences.getAvailableApps());
        List<GoogleFitData> days = FitHost.stored(WALK);
        assertEquals(2, days.size());
        // The newer day comes first in what is stored.
        assertEquals(1500, days.get(0).steps);
        assertEquals(800, days.get(1).steps);
        assertTrue(FitHost.stored(GONE).isEmpty());
    }

    @Test
    public void syncWithinFiveMinutesDoesNothingAndALaterOneReadsFromTheLastSyncDay() {
        // Four minutes is within the five-minute limit, so this sync stores nothing and lastSync
        // stays as it was.
        long lastSync = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(4);
        GoogleFitPreferences.setLastSyncTime(lastSync);
        steps(WALK, FitHost.daysAgo(0), 100);
        steps(WALK, FitHost.daysAgo(5), 200);

        sync();
        assertTrue(FitHost.stored(WALK).isEmpty());
        assertEquals(lastSync, GoogleFitPreferences.getLastSyncTime());
        assertFalse(GoogleFitPreferences.isSynchronizing());

        // Yesterday, at a later time of day than now: two days are walked and counted.
        GoogleFitPreferences.setLastSyncTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) + 1000);
        sync();
        // Only today's 100 steps are stored; the 5-day-old sample lies before the last-sync day
        // and is not read.
        assertEquals(100f, GoogleFitPreferences.getSynchronizingProgress(), 0.01f);
        List<GoogleFitData> days = FitHost.stored(WALK);
        assertEquals(1, days.size());
        assertEquals(100, days.get(0).steps);
    }

    @Test
    public void failedReadClearsTheGoogleFitState() {
        // Seeds every piece of state the failure is expected to wipe.
        GoogleFitPreferences.addAvailableApps(Collections.singleton(WALK));
        GoogleFitPreferences.addSyncedApp(WALK);
        GoogleFitPreferences.setSynchronized(true);
        GoogleFitPreferences.setLastSyncTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10));
        // Makes the history read fail.
        Fitness.HistoryApi.setAvailable(false);
        sync();
        assertFalse(GoogleFitPreferences.isSynchronized());
        assertFalse(GoogleFitPreferences.isSynchronizing());
        assertEquals(GoogleFitPreferences.NO_SYNC_TIME, GoogleFitPreferences.getLastSyncTime());
        assertTrue(GoogleFitPreferences.getAvailableApps().isEmpty());
        assertTrue(GoogleFitPreferences.getSyncedApps().isEmpty());
    }
}
