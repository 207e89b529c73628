/*
 * Health score interactor built on ApiCallManager's send and cancel. initialize must run before
 * syncDataIfNeededAsync, or the request uses the member id "0". Cached data reaches callbacks on
 * the main looper, and destroy clears the listener, the pending posts and the request, so no
 * callback reaches a caller that has been torn down.
 */
package com.Zaltalin.TgApp.V2.HealthScore.Model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.ApiCallManager;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScoreData;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScorePreferences;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

/**
 * Reads the health score stored in HealthScorePreferences and syncs it from the server when the
 * last sync is older than the margin; a sync that stores new data tells the changes listener.
 */
public class HealthScoreInteractorImpl extends ApiCallManager implements IHealthScoreInteractor {

    private static final String TAG = "HealthScoreInteractor";
    /**
     * With the 30-minute margin, a last sync at 10:00 skips calls made at 10:29 and syncs at 10:30
     * or later; a stored time of 0 always syncs.
     */
    private static final long MARGIN_TO_NEW_SYNC = TimeUnit.MINUTES.toMillis(30);

    private final String taskSyncHealthScore = "taskSyncHealthScore";
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDataChangesListener changesListener;
    private String idSocio = "0";

    public HealthScoreInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {
        idSocio = context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).getString("idSocio", "0");
    }

    @Override
    public void getDataAsync(final IGetDataCallback callback) {
        final String json = HealthScorePreferences.getData();
        // With nothing stored, the callback is never called, so a caller without a cache hears
        // nothing until a sync stores data and fires the changes listener.
        if (json != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Parsing happens inside the posted task on the main thread, and
                    // removeCallbacksAndMessages in destroy drops the task if it has not run yet.
                    callback.onSuccess(new Gson().fromJson(json, HealthScoreData.class));
                }
            });
        }
    }

    @Override
    public void setChangesListener(IDataChangesListener listener) {
        this.changesListener = listener;
    }

    @Override
    public void syncDataIfNeededAsync() {
        if (System.currentTimeMillis() - HealthScorePreferences.getLastSyncTime() < MARGIN_TO_NEW_SYNC) {
            return;
        }
        send(getUrl(R.string.url_base_tg_members, R.string.url_health_score, idSocio), null, taskSyncHealthScore,
                response -> {
                    // The data is stored before the sync time and the listener runs last, so a
                    // listener that reads the stored data gets the new JSON.
                    HealthScorePreferences.setData(response.toString());
                    HealthScorePreferences.setLastSyncTime(System.currentTimeMillis());
                    if (changesListener != null) {
                        changesListener.onNotifyDataChanges();
                    }
                },
                (errorCode, message) -> Log.w(TAG, "Health score sync failed: " + errorCode + " " + message));
    }

    @Override
    public void destroy() {
        changesListener = null;
        handler.removeCallbacksAndMessages(null);
        cancel(taskSyncHealthScore);
    }
}
