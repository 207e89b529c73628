/*
 * Persists Google Fit sync state in its own SharedPreferences file: a last sync time, two sets of
 * app identifiers, synchronized and synchronizing flags, and a progress value. Each accessor opens
 * the file through the application context, and each setter commits synchronously, so the next
 * read in the process sees the write. The sync service in this document sets the synchronizing
 * flag and progress while it runs and checks the flag once per day to detect cancellation. clear()
 * wipes every key at once, after which reads return the declared defaults.
 */
package com.Zaltalin.Common.Devices.GoogleFit.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleFitPreferences {

	//region CONSTANTS

	public static final float NO_PROGRESS = 0;

	public static final String GOOGLE_FIT_PREFS_KEY = "GoogleFitPreferences";
	public static final String LAST_SYNC_TIME_KEY = "LastSyncTime"; // long
	public static final String AVAILABLE_APPS_KEY = "AvailableApps"; // Set<String>
	public static final String SYNCED_APPS_KEY = "SyncedApps"; // Set<String>
	public static final String SYNCHRONIZED_KEY = "Synchronized"; // boolean
	public static final String SYNCHRONIZING_KEY = "Synchronizing"; // boolean
	public static final String SYNCHRONIZING_PROGRESS_KEY = "SynchronizingProgress"; // float

	/**
	 * With a default of 0, the first sync never skips, because 0 plus the service's five-minute
	 * margin is below any current time.
	 */
	public static final long NO_SYNC_TIME = 0;
	/**
	 * Used only as the read default; it is immutable, so every method copies it into a new HashSet
	 * before adding or removing.
	 */
	public static final Set<String> NO_APPS = Collections.emptySet();

	//endregion

	//region PREFERENCES METHODS

	public static void clear() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		preferences.edit().clear().commit();
	}

	public static void addAvailableApps(Set<String> appSources) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		// The copy is needed because the set getStringSet returns must not be changed in place,
		// and the default here is immutable. Example: stored {a} plus appSources {a, b} gives {a,
		// b}, with duplicates collapsing. appSources must be non-null.
		Set<String> prefApps = new HashSet<>(preferences.getStringSet(AVAILABLE_APPS_KEY, NO_APPS));
		prefApps.addAll(appSources);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putStringSet(AVAILABLE_APPS_KEY, prefApps);
		preferencesEditor.commit();
	}

	public static Set<String> getAvailableApps() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		// Returns a copy, so callers can change the result without touching the stored set.
		return new HashSet<>(preferences.getStringSet(AVAILABLE_APPS_KEY, NO_APPS));
	}

	public static void addSyncedApp(String app) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		// Adding an app already present leaves the stored set as it was.
		Set<String> prefApps = new HashSet<>(preferences.getStringSet(SYNCED_APPS_KEY, NO_APPS));
		prefApps.add(app);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putStringSet(SYNCED_APPS_KEY, prefApps);
		preferencesEditor.commit();
	}

	public static void removeSyncedApp(String app) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		Set<String> prefApps = new HashSet<>(preferences.getStringSet(SYNCED_APPS_KEY, NO_APPS));
		// Removing an app that is not stored is a no-op apart from rewriting the same set.
		prefApps.remove(app);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putStringSet(SYNCED_APPS_KEY, prefApps);
		preferencesEditor.commit();
	}

	public static Set<String> getSyncedApps() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		return new HashSet<>(preferences.getStringSet(SYNCED_APPS_KEY, NO_APPS));
	}

	public static long getLastSyncTime() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		return preferences.getLong(LAST_SYNC_TIME_KEY, NO_SYNC_TIME);
	}

	public static void setLastSyncTime(long lastSyncTime) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putLong(LAST_SYNC_TIME_KEY, lastSyncTime);
		preferencesEditor.commit();
	}

	public static void clearLastSyncTime() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		// Removing the key makes getLastSyncTime return NO_SYNC_TIME, so the next sync neither
		// skips nor resumes and instead fetches the full window.
		preferencesEditor.remove(LAST_SYNC_TIME_KEY);
		preferencesEditor.commit();
	}

	public static void setSynchronized(boolean synchronised) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putBoolean(SYNCHRONIZED_KEY, synchronised);
		preferencesEditor.commit();
	}

	public static boolean isSynchronized() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		// False when never set or after clear().
		return preferences.getBoolean(SYNCHRONIZED_KEY, false);
	}

	public static void setSynchronizing(boolean synchronizing) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putBoolean(SYNCHRONIZING_KEY, synchronizing);
		preferencesEditor.commit();
	}

	public static boolean isSynchronizing() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		return preferences.getBoolean(SYNCHRONIZING_KEY, false);
	}

	/**
	 * The value is a percentage; the service computes it as finished days over total days times
	 * 100.
	 */
	public static void setSynchronizingProgress(float progress) {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putFloat(SYNCHRONIZING_PROGRESS_KEY, progress);
		preferencesEditor.commit();
	}

	public static float getSynchronizingProgress() {
		Context context = ClassApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(GOOGLE_FIT_PREFS_KEY, Context.MODE_PRIVATE);
		return preferences.getFloat(SYNCHRONIZING_PROGRESS_KEY, NO_PROGRESS);
	}

	//endregion
}
