/*
 * Keeps the id of the last ad shown in its own SharedPreferences file, read and written through
 * static calls on the application context.
 */
package com.Zaltalin.TgApp.V2.Ads.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

/**
 * Último anuncio mostrado, en "PREFS_STATUS_ADS" (el fichero que borra GeneralPreferences).
 */
public class AdsPreferences {

    private static final String PREFS_KEY = "PREFS_STATUS_ADS";
    private static final String ID_ADS_KEY = "ID_ADS";
    /**
     * Returned when nothing is stored, before any ad has been recorded or after the file is
     * cleared.
     */
    public static final int NO_ADS = 0;

    private static SharedPreferences getPrefs() {
        return ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    public static int getIdAds() {
        return getPrefs().getInt(ID_ADS_KEY, NO_ADS);
    }

    public static void setIdAds(int idAds) {
        // commit writes synchronously on the calling thread; its success flag is not checked.
        getPrefs().edit().putInt(ID_ADS_KEY, idAds).commit();
    }
}
