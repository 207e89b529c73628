/*
 * Model side of the activity screen used by MyActivityAppPresenterImpl: it reports unit
 * preferences and whether syncing is possible or under way. It starts or follows a sync through
 * ISyncProcessCallback and delivers the GoogleFitData list, possibly null, through
 * ILoadDataCallback.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Model;

import android.support.annotation.Nullable;

import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;

import java.util.List;

public interface IMyActivityAppInteractor {

    interface ISyncProcessCallback {
        void notifySyncProgress(float progress);

        void notifySyncFinish();

        void notifySyncError();
    }

    interface ILoadDataCallback {
        void notifyData(@Nullable List<GoogleFitData> data);

        void notifyError();
    }

    void destroy();

    boolean useMeterUnit();

    boolean useKgUnit();

    boolean useCubicCentimiterUnit();

    boolean canSynchronize();

    boolean isSynchronizing();

    void synchronize(ISyncProcessCallback callback);

    void listenSyncProcess(ISyncProcessCallback callback);

    void loadData(ILoadDataCallback callback);
}
