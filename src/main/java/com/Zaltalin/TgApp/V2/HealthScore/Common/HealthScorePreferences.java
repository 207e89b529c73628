package com.Zaltalin.TgApp.V2.HealthScore.Common;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

/**
 * Datos del health score sincronizados del servidor y hora de la última sincronización.
 */
public class HealthScorePreferences {

    public static final String HEALTH_SCORE_PREFS_KEY = "HealthScorePreferences";
    public static final String LAST_SYNC_TIME_KEY = "LastSyncTime"; // long
    public static final String DATA_KEY = "Data"; // String (JSON)

    private static SharedPreferences getPrefs() {
        return ClassApplication.getContext().getSharedPreferences(HEALTH_SCORE_PREFS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * The centre enables it for the member: the home tab's info call stores the flag with the
     * login data.
     */
    public static boolean isHealthScoreEnable() {
        return ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE)
                .getBoolean("isActiveHealthScore", false);
    }

    public static long getLastSyncTime() {
        return getPrefs().getLong(LAST_SYNC_TIME_KEY, 0);
    }

    public static void setLastSyncTime(long lastSyncTime) {
        getPrefs().edit().putLong(LAST_SYNC_TIME_KEY, lastSyncTime).commit();
    }

    /** The last synced data as JSON, null when nothing has been synced. */
    public static String getData() {
        return getPrefs().getString(DATA_KEY, null);
    }

    public static void setData(String json) {
        getPrefs().edit().putString(DATA_KEY, json).commit();
    }

    public static void clear() {
        getPrefs().edit().clear().commit();
    }
}
