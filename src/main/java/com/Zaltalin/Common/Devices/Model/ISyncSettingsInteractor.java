/*
 * Google Fit sync operations used by the presenter: on or off state, sync runs that report
 * progress, finish or error through ISyncProcessCallback, and per-app sources with a flag each.
 */
package com.Zaltalin.Common.Devices.Model;

import java.util.Map;

public interface ISyncSettingsInteractor {

    interface ISyncProcessCallback {
        void notifySyncProgress(float progress);

        void notifySyncFinish();

        void notifySyncError();
    }

    void destroy();

    void unsyncGoogleFit();

    boolean isGoogleFitSynced();

    boolean isGoogleFitSyncing();

    void forceRefreshSyncGoogleFit(ISyncProcessCallback callback);

    Map<String, Boolean> getGoogleFitAppSources();

    void syncGoogleFitAppSource(String appPkg);

    void unsyncGoogleFitAppSource(String appPkg);

    void syncGoogleFit(ISyncProcessCallback callback);

    void listenSyncGoogleFitProcess(ISyncProcessCallback callback);
}
