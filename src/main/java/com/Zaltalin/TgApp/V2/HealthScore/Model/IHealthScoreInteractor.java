/*
 * Contract for reading the stored health score, syncing it and hearing when a sync changes it;
 * destroy stops later callbacks.
 */
package com.Zaltalin.TgApp.V2.HealthScore.Model;

import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScoreData;

public interface IHealthScoreInteractor {

    interface IGetDataCallback {

        void onSuccess(HealthScoreData data);
    }

    interface IDataChangesListener {

        void onNotifyDataChanges();
    }

    void initialize();

    void getDataAsync(IGetDataCallback callback);

    void setChangesListener(IDataChangesListener listener);

    void syncDataIfNeededAsync();

    void destroy();
}
