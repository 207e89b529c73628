/*
 * Keeps one class's date and its start and end times as separate fields, and turns each time pair
 * into epoch milliseconds on request for the begin and end extras of a calendar insert.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo;

import java.util.Calendar;

/**
 * Datos del recordatorio de una clase para el calendario del dispositivo; el mes va de 1 a 12.
 */
public class SendCalendarData {

    private String title;
    private int year;
    private int month;
    private int day;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public SendCalendarData(String title, int year, int month, int day, int startHour, int startMinute, int endHour, int endMinute) {
        this.title = title;
        this.year = year;
        this.month = month;
        this.day = day;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public String getTitle() {
        return title;
    }

    public long getBeginTime() {
        return toMillis(startHour, startMinute);
    }

    public long getEndTime() {
        return toMillis(endHour, endMinute);
    }

    /**
     * Clearing first removes the current time's seconds and milliseconds, so only the given fields
     * count, read in the device's default time zone. Example: month 3, day 5, 18:30 sets month
     * index 2 and gives March 5, 18:30:00.000 local time.
     */
    private long toMillis(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar cuenta los meses desde 0
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }
}
