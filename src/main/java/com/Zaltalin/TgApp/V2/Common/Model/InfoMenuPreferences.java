/*
 * Static accessors over the "InfoMenu" preferences file. The setters commit a type and URL pair
 * together, the getters read each key with a default, and two helpers interpret the type codes.
 * Each call reaches the file through ClassApplication's context.
 */
package com.Zaltalin.TgApp.V2.Common.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

/**
 * Opciones del menú del centro guardadas en "InfoMenu": tipo y URL de reservas, canal de streaming
 * y versión de reservas.
 */
public class InfoMenuPreferences {

    public static final String PREFS_KEY = "InfoMenu";
    /**
     * Type codes are stored as strings, and "0" is also the default when none was saved.
     */
    public static final String RESERVATION_TYPE_NONE = "0";
    public static final String RESERVATION_TYPE_APP = "1";
    public static final String RESERVATION_TYPE_WEB = "2";

    private static SharedPreferences getPrefs() {
        return ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    public static void setReservation(String type, String url) {
        // Type and URL go in one commit, so they are never stored half-updated.
        getPrefs().edit().putString("tipoReserva", type).putString("URLReserva", url).commit();
    }

    public static void setSecundaryReservation(String type, String url) {
        getPrefs().edit().putString("tipoReservaSecundaria", type).putString("URLReservaSecundaria", url).commit();
    }

    public static String getReservationType() {
        return getPrefs().getString("tipoReserva", RESERVATION_TYPE_NONE);
    }

    public static String getReservationURL() {
        return getPrefs().getString("URLReserva", "");
    }

    public static String getSecundaryReservationType() {
        return getPrefs().getString("tipoReservaSecundaria", RESERVATION_TYPE_NONE);
    }

    public static String getSecundaryReservationURL() {
        return getPrefs().getString("URLReservaSecundaria", "");
    }

    public static String getStreamingChannel() {
        return getPrefs().getString("streamingChannel", "");
    }

    public static int isBookingVersion() {
        // Defaults to 2 when no booking version was saved.
        return getPrefs().getInt("bookingVersion", 2);
    }

    public static boolean hasReservations(String type) {
        // Null, empty and "0" all mean no reservations; any other string, even an unlisted code
        // such as "5", counts as having them.
        return type != null && !type.isEmpty() && !RESERVATION_TYPE_NONE.equals(type);
    }

    public static boolean isWebReservation(String type) {
        return RESERVATION_TYPE_WEB.equals(type);
    }
}
