/*
 * IntentService that clears the stored health score on its worker thread; startClear builds the
 * intent with the clear action. onHandleIntent ignores a null intent and any other action, so
 * HealthScorePreferences.clear runs only for intents from startClear or for intents with the same
 * action.
 */
package com.Zaltalin.TgApp.V2.HealthScore.Service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScorePreferences;

/**
 * Background work on the stored health score: clearing it when the member logs out.
 */
public class SyncHealthScoreService extends IntentService {

    private static final String CLEAR_ACTION = "clear";

    public static void startClear(Context context) {
        Intent intent = new Intent(context, SyncHealthScoreService.class);
        intent.setAction(CLEAR_ACTION);
        context.startService(intent);
    }

    public SyncHealthScoreService() {
        super("SyncHealthScoreService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && CLEAR_ACTION.equals(intent.getAction())) {
            HealthScorePreferences.clear();
        }
    }
}
