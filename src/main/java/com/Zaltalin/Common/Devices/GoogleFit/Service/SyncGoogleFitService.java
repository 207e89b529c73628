/*
 * Runs Google Fit work on an IntentService worker thread, one intent at a time. A "synchronize"
 * intent connects a GoogleApiClient and copies up to 30 days of per-day fitness data into local
 * persistence, while a "purge" intent deletes stored data. The connection callbacks only flip two
 * atomic flags; the worker polls waitAPI until a callback clears it and then reads isConnected.
 * Progress, the synchronizing flag and the last sync time live in GoogleFitPreferences, and
 * setting synchronizing to false there stops a running sync at the next day. A persistence object
 * is created for each intent and destroyed in a finally block.
 */
package com.Zaltalin.Common.Devices.GoogleFit.Service;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitRealmPersistence;
import com.Zaltalin.Common.Devices.GoogleFit.Data.IGoogleFitPersistence;
import com.Zaltalin.Common.Devices.GoogleFit.Utils.GoogleFitAPIHelper;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DateFunctions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncGoogleFitService extends IntentService implements GoogleApiClient.ConnectionCallbacks,
																   GoogleApiClient.OnConnectionFailedListener {

	//region CONSTANTS

	private static final String TAG = "SyncGoogleFitService";
	private static final String SERVICE_NAME = "SyncGoogleFitService";
	/**
	 * Timeout passed to every per-day fetch from Google Fit.
	 */
	private static final long GOOGLE_FIT_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
	/**
	 * A sync requested within five minutes of the last successful one does nothing.
	 */
	private static final long MARGIN_TO_NEW_SYNC = TimeUnit.MINUTES.toMillis(5);
	private static final int  MAX_DAYS_TO_SYNC = 30;

	private static final String SYNC_ACTION = "synchronize";

	private static final String PURGE_ACTION = "purge";

	//endregion

	public static void syncAsync(Context context) {
		// Marks the sync as running and resets progress before the service starts, so readers see
		// it at once; synchronize sets the flag again on the worker thread.
		GoogleFitPreferences.setSynchronizing(true);
		GoogleFitPreferences.setSynchronizingProgress(0);
		Intent intent = new Intent(context, SyncGoogleFitService.class);
		intent.setAction(SYNC_ACTION);
		context.startService(intent);
	}

	public static void purgeDataAsync(Context context) {
		Intent intent = new Intent(context, SyncGoogleFitService.class);
		intent.setAction(PURGE_ACTION);
		context.startService(intent);
	}

	private IGoogleFitPersistence persistence;
	private GoogleApiClient googleFitClient;

	/**
	 * Written by the connection callbacks and read by the polling worker thread, hence atomic.
	 */
	private final AtomicBoolean isConnected = new AtomicBoolean(false);
	private final AtomicBoolean waitAPI = new AtomicBoolean(true);

	public SyncGoogleFitService() {
		super(SERVICE_NAME);
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		try {
			// A fresh persistence object serves each intent and is released in the finally block
			// below.
			persistence = new GoogleFitRealmPersistence();
			String action;
			if (intent != null) {
				if (intent.getAction() != null) {
					action = intent.getAction();
				} else {
					action = "";
				}
			} else {
				action = "";
			}
			// A null intent or a missing action becomes "" and lands in the default branch.
			switch (action) {
				case SYNC_ACTION:
					Log.d(TAG, "Google Fit synchronization launched.");
					buildFitnessClient();
					synchronize();
					break;
				case PURGE_ACTION:
					Log.d(TAG, "Google Fit purge launched.");
					tryToPurge();
					break;
				default:
					Log.w(TAG, "Unknown received action: " + action);
					break;
			}
		} finally {
			persistence.destroy();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client is kept across intents for the service's lifetime and is disconnected only
		// here.
		if (googleFitClient != null) {
			try {
				googleFitClient.disconnect();
			} catch (Exception e) {
				// ignore this exceptions
			}
		}
	}

	private boolean hasPermission(String permission) {
		return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
	}

	private void buildFitnessClient() {
		// Create the Google API Client
		waitAPI.set(true);
		isConnected.set(false);

		if (googleFitClient == null) {
			// Fine location is always required, and body sensors only from KITKAT_WATCH onward.
			// Without them onConnectionFailed(null) ends the wait with isConnected still false.
			if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
				(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH || hasPermission(Manifest.permission.BODY_SENSORS))) {

				googleFitClient = new GoogleApiClient.Builder(this)
					.addApi(Fitness.HISTORY_API)
					.addScope(new Scope(Scopes.FITNESS_ACTIVITY_READ))
					.addScope(new Scope(Scopes.FITNESS_BODY_READ))
					.addScope(new Scope(Scopes.FITNESS_LOCATION_READ))
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();
				googleFitClient.connect();
			} else {
				Log.d(TAG, "Required permissions are not granted.");
				onConnectionFailed(null);
			}
		} else {
			// A reused client is never reconnected: if it is not connected now, the sync is
			// treated as failed.
			if (googleFitClient != null && googleFitClient.isConnected()) {
				onConnected(null);
			} else {
				onConnectionFailed(null);
			}
		}
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		isConnected.set(true);
		waitAPI.set(false);
	}

	@Override
	public void onConnectionSuspended(int i) {
		// Suspension only ends the wait; isConnected keeps whatever value it had.
		waitAPI.set(false);
	}

	@Override
	public void onConnectionFailed(@Nullable ConnectionResult connectionResult) {
		waitAPI.set(false);
	}

	private void synchronize() {
		GoogleFitPreferences.setSynchronizing(true);
		// Blocks, polling every 500 ms, until one of the three callbacks clears waitAPI.
		waitAPI();
		if (isAPIConnected()) {
			try {
				Calendar nowCal = DateFunctions.getCalendarForNow();
				long nowTimeMillis = nowCal.getTimeInMillis();
				long lastSyncTimeMillis = GoogleFitPreferences.getLastSyncTime();
				// Example: last sync at 10:00 and now 10:04 gives 10:05 >= 10:04, so the method
				// returns without fetching.
				if ((lastSyncTimeMillis + MARGIN_TO_NEW_SYNC >= nowTimeMillis)) {
					Log.d(TAG, "Nothing to sync.");
					GoogleFitPreferences.setSynchronizing(false);
					return;
				}

				// Get calendar for tomorrow in order to fetch data until now
				nowCal.add(Calendar.DAY_OF_MONTH, 1);
				// The end date is tomorrow because the loop stops on reaching it, which makes
				// today the last day fetched.
				int endYear = nowCal.get(Calendar.YEAR);
				int endMonth = nowCal.get(Calendar.MONTH);
				int endDay = nowCal.get(Calendar.DAY_OF_MONTH);
				// Get calendar for today
				nowCal.add(Calendar.DAY_OF_MONTH, -1);
				/// Get calendar for MAX_DAYS_TO_SYNC days before today
				nowCal.add(Calendar.DAY_OF_MONTH, -1 * MAX_DAYS_TO_SYNC);
				// Same time of day as now, 30 days earlier; the day fields below start the loop
				// there unless the resume branch replaces them.
				long startSyncTimeMillis = nowCal.getTimeInMillis();
				int currentYear = nowCal.get(Calendar.YEAR);
				int currentMonth = nowCal.get(Calendar.MONTH);
				int currentDay = nowCal.get(Calendar.DAY_OF_MONTH);

				// Purge data that is before MAX_DAYS_TO_SYNC
				purgeDataBefore(startSyncTimeMillis);
				// A last sync inside the window means only that day's stored data is deleted and
				// fetching resumes from it. Otherwise, including a first sync with time 0,
				// everything is deleted and all 30 days plus today are fetched. Example: now 15:00
				// and last sync three days ago gives 3 days 15 h + 1 day, which yields 4 steps.
				if (startSyncTimeMillis < lastSyncTimeMillis) {
					// If there are data synced between startTimeMIllis and lastSyncTimeMillis,
					// we purge lastSyncTimeMillis day in order to re-sync all its data
					nowCal.setTimeInMillis(lastSyncTimeMillis);
					currentYear = nowCal.get(Calendar.YEAR);
					currentMonth = nowCal.get(Calendar.MONTH);
					currentDay = nowCal.get(Calendar.DAY_OF_MONTH);
					purgeLastDay(currentYear, currentMonth, currentDay);
				} else {
					purge();
				}

				// Whole days from the start of the first fetched day through today, inclusive, as
				// the loop below walks them; for a full 30-day window this gives 31 steps.
				DateFunctions.setTimeToBeginningOfDay(nowCal);
				int totalProgressSteps = (int) TimeUnit.DAYS.convert(nowTimeMillis - nowCal.getTimeInMillis()
																	 + TimeUnit.DAYS.toMillis(1),
																	 TimeUnit.MILLISECONDS);
				int numProgressSteps = 0;
				GoogleFitPreferences.setSynchronizingProgress(GoogleFitPreferences.NO_PROGRESS);
				do {
					// Cancellation check: if other code sets synchronizing to false, the exception
					// reaches the catch, which clears all preferences.
					if (!GoogleFitPreferences.isSynchronizing()) {
						throw new IllegalStateException("Abort synchronization because global sync state is unsync");
					}

					Map<String, GoogleFitData> currentDayData = GoogleFitAPIHelper.getData(googleFitClient,
																						   currentYear,
																						   currentMonth,
																						   currentDay,
																						   GOOGLE_FIT_TIMEOUT);
					// A null map means the fetch failed; throwing sends control to the catch,
					// whose clear() also drops the last sync time so the next run starts over.
					if (currentDayData == null) {
						throw new IllegalStateException("There was an error retrieving data from Google Fit");
					}
					if (!currentDayData.isEmpty()) {
						// keep only data from apps installed on this device
						Set<String> appsToRemove = new HashSet<>();
						for (String app : currentDayData.keySet()) {
							if (!DataSource.isInstalledInThisDevice(this, app)) {
								appsToRemove.add(app);
							}
						}
						for (String app : appsToRemove) {
							currentDayData.remove(app);
						}
						GoogleFitPreferences.addAvailableApps(currentDayData.keySet());
						persistence.saveData(currentDayData.values());
					}

					numProgressSteps += 1;
					// Example: step 4 of 31 gives (4 / 31) * 100, about 12.9.
					float progress = (numProgressSteps / (float) totalProgressSteps) * 100;
					GoogleFitPreferences.setSynchronizingProgress(progress);
					Log.d(TAG, "Synchronized data process: " + currentDayData.size()
							   + " / Progress: " + numProgressSteps + "/" + totalProgressSteps);

					// Go to next day
					nowCal.add(Calendar.DAY_OF_MONTH, 1);
					currentYear = nowCal.get(Calendar.YEAR);
					currentMonth = nowCal.get(Calendar.MONTH);
					currentDay = nowCal.get(Calendar.DAY_OF_MONTH);
				} while (currentYear != endYear ||
						 currentMonth != endMonth ||
						 currentDay != endDay);
				// Stores the time captured before fetching, so data recorded during the sync lies
				// after it and its day is re-fetched by the resume branch next time.
				GoogleFitPreferences.setLastSyncTime(nowTimeMillis);
				GoogleFitPreferences.setSynchronized(true);
				Log.d(TAG, "Synchronization finished successfully");
			} catch (Exception exc) {
				Log.e(TAG, "Error", exc);
				// Wipes every Google Fit preference, including available apps, synced apps, the
				// synchronized flag and the last sync time.
				GoogleFitPreferences.clear();
				ClassApplication.getInstance().reportException(exc);
			}
		} else {
			Log.e(TAG, "Google Fit is not available");
		}
		// Reached after success, after a caught failure and when the API is unavailable; the early
		// "nothing to sync" return clears the flag itself.
		GoogleFitPreferences.setSynchronizing(false);
	}

	private void purgeLastDay(int year, int month, int day) throws Exception {
		persistence.purgeData(year, month, day);
	}

	private void purge() throws Exception {
		persistence.purgeData();
	}

	private void purgeDataBefore(long timeMillis) throws Exception {
		persistence.purgeDataBefore(timeMillis);
	}

	private void tryToPurge() {
		try {
			persistence.purgeData();
		} catch (Exception exc) {
			Log.e(TAG, "Error", exc);
			// Removing the last sync time makes the next sync fetch the whole window instead of
			// skipping or resuming over purged data.
			GoogleFitPreferences.clearLastSyncTime();
			ClassApplication.getInstance().reportException(exc);
		}
	}

	private void waitAPI() {
		while (waitAPI.get()) {
			SystemClock.sleep(500);
		}
	}

	private boolean isAPIConnected() {
		return isConnected.get();
	}
}
