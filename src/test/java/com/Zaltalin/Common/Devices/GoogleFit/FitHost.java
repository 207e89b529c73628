/*
 * Static helpers that prepare and inspect the Robolectric device for the Google Fit tests. They
 * register installed packages and granted permissions with the shadow framework, build timestamps,
 * drain and run the services the app asked to start, advance the main looper while polling, and
 * read or write stored day records. No helper keeps state between calls, and each persistence
 * helper opens its own GoogleFitRealmPersistence and destroys it before returning.
 */
package com.Zaltalin.Common.Devices.GoogleFit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitRealmPersistence;
import com.Zaltalin.Common.Devices.GoogleFit.Data.IGoogleFitPersistence;
import com.Zaltalin.Common.Devices.GoogleFit.Service.SyncGoogleFitService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import apphost.AppHost;

import static org.robolectric.Shadows.shadowOf;

/** The device's part in the Google Fit tests: installed apps, permissions, started services. */
public class FitHost {

    /**
     * Registers the package with the shadow package manager, labelled by nonLocalizedLabel.
     */
    public static void installApp(String appPackage, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = appPackage;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS);
    }

    /** Noon of the day that many days ago. */
    public static long daysAgo(int days) {
        // Only the hour is set, so minutes, seconds and millis stay those of now; daysAgo(0) is
        // today at 12:MM, and two calls can differ by the time between them.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar.getTimeInMillis();
    }

    /** Runs the services the app started, as the system would; returns their actions. */
    public static List<String> runStartedServices() {
        List<String> actions = new ArrayList<>();
        Intent intent;
        // Each intent is removed from the shadow queue as it is read, and services started while
        // handling one are picked up by later rounds, so the loop ends only when nothing new has
        // been started.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            actions.add(intent.getAction());
            // Handles the intent on the test thread, then destroys the service.
            Robolectric.buildIntentService(SyncGoogleFitService.class, intent).create().handleIntent().destroy();
        }
        return actions;
    }

    /** Lets the sync watchers (every 500 ms) run until the condition holds. */
    public static boolean watchUntil(BooleanSupplier condition) {
        return AppHost.runUntil(() -> {
            // Each poll advances the main looper by 500 ms of virtual time before checking; 5000
            // is the limit handed to AppHost.runUntil.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        }, 5000);
    }

    public static List<String> texts(Activity activity) {
        // Runs the app briefly first so that pending updates reach the views before their texts
        // are read.
        AppHost.runFor(50);
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    public static List<GoogleFitData> stored(String app) {
        List<GoogleFitData> result = new ArrayList<>();
        GoogleFitRealmPersistence persistence = new GoogleFitRealmPersistence();
        persistence.loadDataAsync(app, new IGoogleFitPersistence.ILoadDataCallback() {
            public void notifyData(List<GoogleFitData> data) {
                result.addAll(data);
            }

            public void notifyError() {
            }
        });
        // The load answers through the main looper; idling it delivers notifyData before the list
        // is returned, and an error leaves the list empty.
        shadowOf(Looper.getMainLooper()).idle();
        persistence.destroy();
        return result;
    }

    public static void store(GoogleFitData day) throws Exception {
        GoogleFitRealmPersistence persistence = new GoogleFitRealmPersistence();
        persistence.saveData(Collections.singletonList(day));
        persistence.destroy();
    }
}
