/*
 * Answers the activity screen's questions about units, sync ability, sync progress and stored data
 * for one data source. Unit choices come from the "UnidadesMedida" preferences, and sync state
 * comes from GoogleFitPreferences. synchronize starts the sync service and posts a watcher on the
 * handler, as listenSyncProcess also does. The watcher polls those preferences every half second
 * and reports progress, finish or error to the callback. loadData reads stored Google Fit data
 * through the persistence object, and destroy halts pending watchers and releases that object.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitRealmPersistence;
import com.Zaltalin.Common.Devices.GoogleFit.Data.IGoogleFitPersistence;
import com.Zaltalin.Common.Devices.GoogleFit.Service.SyncGoogleFitService;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;

import java.util.List;

public class MyActivityAppInteractorImpl implements IMyActivityAppInteractor {

    private final static String TAG = "MyActivityAppInteractor";

    // Sync watcher delay in milliseconds.
    private final static long SYNC_WATCHER_DELAY_MILLIS = 500L;

    /**
     * Its type picks the Google Fit or band branches, and its source is passed to the persistence
     * when loading.
     */
    private final DataSource dataSource;

    private final IGoogleFitPersistence googleFitPersistence;

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this object, and watchers run on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Each watcher run reads this; once it is true, polling ends with no further callbacks.
     */
    private boolean destroyed = false;

    public MyActivityAppInteractorImpl(DataSource dataSource) {
        this.dataSource = dataSource;
        googleFitPersistence = new GoogleFitRealmPersistence();
    }

    @Override
    public void destroy() {
        // Stops the sync watcher; a watcher already posted runs once more and reports nothing.
        destroyed = true;
        googleFitPersistence.destroy();
    }

    private static final String UNITS_PREFERENCES = "UnidadesMedida";

    private static final String UNIT_M_KEY = "UnidadM";
    private static final String UNIT_M_METRIC_VALUE = "m";
    private static final String UNIT_M_IMPERIAL_VALUE = "ft";

    private static final String UNIT_KG_KEY = "UnidadKg";
    private static final String UNIT_KG_METRIC_VALUE = "Kg";
    private static final String UNIT_KG_IMPERIAL_VALUE = "Lb";

    @Override
    public boolean useMeterUnit() {
        boolean useMeter = true;

        Context context = ClassApplication.getContext();
        SharedPreferences preferences = context.getSharedPreferences(UNITS_PREFERENCES, Context.MODE_PRIVATE);
        String us = preferences.getString(UNIT_M_KEY, UNIT_M_METRIC_VALUE);

        // The comparison ignores case: a stored "FT" gives false and "M" gives true. Any other
        // value, such as "cm", logs a warning and falls back to meters.
        boolean isMeterUnit = us.toUpperCase().equals(UNIT_M_METRIC_VALUE.toUpperCase());
        boolean isFtUnit = us.toUpperCase().equals(UNIT_M_IMPERIAL_VALUE.toUpperCase());

        if (isMeterUnit) {
            useMeter = true;
        }
        else if (isFtUnit) {
            useMeter = false;
        }
        else {
            useMeter = true;
            Log.w(TAG, "Unknown '" + UNIT_M_KEY +"' value: " + us
                    + " (using meters by default)");
        }

        return useMeter;
    }

    @Override
    public boolean useKgUnit() {
        boolean useKg = true;

        Context context = ClassApplication.getContext();
        SharedPreferences preferences = context.getSharedPreferences(UNITS_PREFERENCES, Context.MODE_PRIVATE);
        String us = preferences.getString(UNIT_KG_KEY, UNIT_KG_METRIC_VALUE);
        // Same rule as for meters: "lb" in any case gives false, "KG" gives true, and anything
        // else warns and keeps kilograms.
        boolean isKgUnit = us.toUpperCase().equals(UNIT_KG_METRIC_VALUE.toUpperCase());
        boolean isLbUnit = us.toUpperCase().equals(UNIT_KG_IMPERIAL_VALUE.toUpperCase());

        if (isKgUnit) {
            useKg = true;
        }
        else if (isLbUnit) {
            useKg = false;
        }
        else {
            useKg = true;
            Log.w(TAG, "Unknown '" + UNIT_KG_KEY +"' value: " + us
                    + " (using kg by default)");
        }

        return useKg;
    }

    @Override
    public boolean useCubicCentimiterUnit() {
        // Always true; no preference is read for volume.
        return true;
    }

    @Override
    public boolean canSynchronize() {
        // True for type 300 or 100, but only type 300 gets a real sync, watcher or data load
        // below; other types get an error callback from those methods.
        return isGoogleFit() || isTGBand();
    }

    private boolean isGoogleFit() {
        return dataSource.type == 300;
    }

    private boolean isTGBand() {
        return dataSource.type == 100;
    }

    @Override
    public boolean isSynchronizing() {
        boolean synchronizing = false;

        if (isGoogleFit()) {
            synchronizing = GoogleFitPreferences.isSynchronizing();
        }

        return synchronizing;
    }

    @Override
    public void synchronize(ISyncProcessCallback callback) {
        if (isGoogleFit()) {
            // The service runs asynchronously, and the watcher is posted right after so polling
            // starts on the next handler turn.
            SyncGoogleFitService.syncAsync(ClassApplication.getContext());
            handler.post(new GoogleFitSyncProcessWatcher(callback));
        }
        else {
            callback.notifySyncError();
        }
    }

    @Override
    public void listenSyncProcess(ISyncProcessCallback callback) {
        if (isGoogleFit()) {
            // Only attaches a watcher to a sync that may already be running; nothing is started.
            handler.post(new GoogleFitSyncProcessWatcher(callback));
        }
        else {
            callback.notifySyncError();
        }
    }

    @Override
    public void loadData(final ILoadDataCallback callback) {
        if (isGoogleFit()) {
            // Both outcomes are forwarded unchanged, and the data may be null.
            googleFitPersistence.loadDataAsync(
                    dataSource.source,
                    new IGoogleFitPersistence.ILoadDataCallback() {
                        @Override
                        public void notifyData(@Nullable List<GoogleFitData> data) {
                            callback.notifyData(data);
                        }

                        @Override
                        public void notifyError() {
                            callback.notifyError();
                        }
                    });
        }
        else {
            callback.notifyError();
        }
    }

    private class GoogleFitSyncProcessWatcher implements Runnable {

        private final ISyncProcessCallback callback;

        public GoogleFitSyncProcessWatcher(ISyncProcessCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Checked first so that a watcher queued before destroy returns without touching the
            // callback.
            if (destroyed) return;
            if (GoogleFitPreferences.isSynchronizing()) {
                callback.notifySyncProgress(GoogleFitPreferences.getSynchronizingProgress());
                // Re-posts itself, so progress is reported about every 500 ms until the
                // preferences stop saying synchronizing.
                handler.postDelayed(this, SYNC_WATCHER_DELAY_MILLIS);
            }
            else if (GoogleFitPreferences.isSynchronized()){
                // Reached once synchronizing ends: a completed sync reports finish, any other end
                // state reports an error, and no further poll is scheduled.
                callback.notifySyncFinish();
            }
            else {
                callback.notifySyncError();
            }
        }
    }
}
