/*
 * Runs the Google Fit sync settings on top of GoogleFitPreferences, DataSourcePreferences and
 * SyncGoogleFitService: it starts, forces and undoes a sync, and chooses which app sources are
 * synced. SyncProcessWatcher reads sync progress from the preferences every 500 ms on a Handler
 * and reports it to an ISyncProcessCallback. Calling destroy() sets a flag that ends each pending
 * watcher at its next run.
 */
package com.Zaltalin.Common.Devices.Model;

import android.os.Handler;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.Data.DataSourcePreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitPreferences;
import com.Zaltalin.Common.Devices.GoogleFit.Service.SyncGoogleFitService;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SyncSettingsInteractorImpl implements ISyncSettingsInteractor {

    /**
     * Polls until the sync leaves the synchronizing state. While synchronizing it reports progress
     * and reposts itself, then reports finish once if synchronized, or error otherwise. After
     * destroy() it returns without calling the callback.
     */
    private class SyncProcessWatcher implements Runnable {
        private final ISyncProcessCallback callback;


        public SyncProcessWatcher(ISyncProcessCallback callback) {
            this.callback = callback;
        }


        @Override
        public void run() {
            if (destroyed) return;
            if (GoogleFitPreferences.isSynchronizing()) {
                callback.notifySyncProgress(GoogleFitPreferences.getSynchronizingProgress());
                handler.postDelayed(this, SYNC_WATCHER_DELAY_MILLIS);

            } else if (GoogleFitPreferences.isSynchronized()) {
                callback.notifySyncFinish();

            } else {
                callback.notifySyncError();
            }
        }
    }


    private static final long SYNC_WATCHER_DELAY_MILLIS = 500;

    /**
     * Handler() binds to the Looper of the thread that builds the interactor, so watchers and
     * their callbacks run on that thread.
     */
    private final Handler handler = new Handler();
    private boolean destroyed = false;


    @Override
    public void destroy() {
        destroyed = true;
    }


    @Override
    public void unsyncGoogleFit() {
        //Si es fuente principal la quitamos
        DataSource dataSource = DataSourcePreferences.getMainDataSource();
        if (dataSource != null) {
            if (dataSource.type == 300)
                DataSourcePreferences.setMainDataSource(DataSource.NO_DATA_SOURCE);
        }
        GoogleFitPreferences.clear();
        SyncGoogleFitService.purgeDataAsync(ClassApplication.getContext());
    }


    @Override
    public boolean isGoogleFitSynced() {
        return GoogleFitPreferences.isSynchronized();
    }


    @Override
    public boolean isGoogleFitSyncing() {
        return GoogleFitPreferences.isSynchronizing();
    }


    @Override
    public void forceRefreshSyncGoogleFit(ISyncProcessCallback callback) {
        // Clearing the last sync time and the synchronized flag first means the watcher reports
        // finish only after the new sync sets the flag again.
        GoogleFitPreferences.clearLastSyncTime();
        GoogleFitPreferences.setSynchronized(false);
        syncGoogleFit(callback);
    }


    @Override
    public Map<String, Boolean> getGoogleFitAppSources() {
        // Keys come only from the available apps, so a synced app that is no longer available is
        // left out. Example: available {a, b} and synced {b, c} give {a=false, b=true}.
        Map<String, Boolean> result = new HashMap<>();
        Set<String> sources = GoogleFitPreferences.getAvailableApps();
        Set<String> syncedSources = GoogleFitPreferences.getSyncedApps();
        for (String source : sources)
            result.put(source, syncedSources.contains(source));
        return result;
    }


    @Override
    public void syncGoogleFitAppSource(String appPkg) {
        GoogleFitPreferences.addSyncedApp(appPkg);
    }


    @Override
    public void unsyncGoogleFitAppSource(String appPkg) {
        DataSource mainDataSource = DataSourcePreferences.getMainDataSource();
        // Unlike unsyncGoogleFit, the main source is reset only when its source also equals
        // appPkg.
        if ((mainDataSource != null) && (mainDataSource.type == 300) && (mainDataSource.source.equals(appPkg)))
            DataSourcePreferences.setMainDataSource(DataSource.NO_DATA_SOURCE);

        GoogleFitPreferences.removeSyncedApp(appPkg);
    }


    @Override
    public void syncGoogleFit(ISyncProcessCallback callback) {
        SyncGoogleFitService.syncAsync(ClassApplication.getContext());

        // Each call posts a new watcher, so repeated calls give independent pollers, each with its
        // own callback.
        handler.post(new SyncProcessWatcher(callback));
    }


    @Override
    public void listenSyncGoogleFitProcess(ISyncProcessCallback callback) {
        // Attaches a watcher without starting a sync. If nothing is synchronizing, the first run
        // reports finish or error at once.
        handler.post(new SyncProcessWatcher(callback));
    }

}
