/*
 * Shared helpers for fonts and date strings. The font setters load a typeface from the app's
 * assets and apply it to a TextView. The date helpers format with Locale.US in yyyy-MM-dd or
 * yyyy-MM-dd HH:mm:ss. convertUTCDate reads a local time and writes the same instant in UTC.
 */
package com.Zaltalin.TgApp.Funciones;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Funciones genéricas de la aplicación: fuentes y fechas.
 */
public class Funciones {

    public static final String FONT_DEFAULT = "fonts/tradegothicltstd_bdcn20.otf";
    public static final String FONT_RALEWAY_BOLD = "fonts/raleway_bold.ttf";
    public static final String FONT_RALEWAY_BLACK = "fonts/raleway_black.ttf";

    public static void setFont(Context context, TextView textView) {
        // createFromAsset loads the file on every call and throws a RuntimeException if the asset
        // path does not exist.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_DEFAULT));
    }

    public static void setFontRalewayBold(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_RALEWAY_BOLD));
    }

    public static void setFontRalewayBlack(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_RALEWAY_BLACK));
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Fecha en el formato que esperan los servicios (yyyy-MM-dd).
     */
    public static String getDateStringFromDatewithCheckingFormat(Date date) {
        // Locale.US keeps the digits ASCII whatever the device language is; a new formatter per
        // call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static String getCurrentDate() {
        // Uses the device's default time zone, which is the form convertUTCDate expects as input.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Convierte una fecha local (yyyy-MM-dd HH:mm:ss) a UTC en el mismo formato.
     */
    public static String convertUTCDate(String localDate) {
        try {
            SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Only the output is switched to UTC: for a device at UTC+2, 10:00:00 local becomes
            // 08:00:00, and the date moves back a day when the time is before 02:00.
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utc.format(local.parse(localDate));
        } catch (Exception e) {
            e.printStackTrace();
            // Unparsable input is returned unchanged, so a caller cannot tell from the result
            // alone whether it was converted.
            return localDate;
        }
    }
}
