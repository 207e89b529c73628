/*
 * Static date and time helpers built on the default-zone, default-locale Calendar: reading the
 * current instant, moving a caller's Calendar in place to the first or last millisecond of a day
 * or month, comparing a date with today by calendar fields, and formatting as yyyy/MM/dd. The
 * month helpers set year and month first, then the day bound, then delegate to the day helpers for
 * the time fields. The comparison methods read today's fields and then reuse the same Calendar for
 * the given date, so both sides are judged in the same time zone.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Reune todas las funciones genéricas relacionadas con fecha y hora
 */
public class DateFunctions
{
    // ===================================================== Methods =========================================================== //

    /**
     * Obtiene la fecha y hora en curso
     * @return objeto Date con el ahora
     */
    public static Date getCurrentDate()
    {
        // Calendar.getInstance already holds the current instant in the default zone, so getTime
        // gives the same moment as new Date().
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    /**
     * Devuelve 1 si el calendario por defecto tiene como primer dia de la semana el lunes; 7 en otro caso
     */
    public static int getFirstDayOfWeek()
    {
        // Only a Monday-start calendar maps to 1; Sunday, Saturday or any other first day all map
        // to 7.
        return (Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY) ? 1 : 7;
    }

    /**
     * Obtiene un objeto Calendar conenidno el ahora
     * @return Objeto Calendar
     */
    public static Calendar getCalendarForNow()
    {
        Calendar calendar = Calendar.getInstance();
        // The instance already holds now; setting a fresh Date moves it by at most the few
        // milliseconds between the two reads.
        calendar.setTime(new Date());
        return calendar;
    }

    /**
     * Modifica las propiedades de un objeto Calendar para que este representando el primer dia en el mes
     * indicado (hora 00:00:00.000)
     * @param calendar objeto al cual se le alteran sus propiedades
     * @param month mes a representar
     * @param year año a representar
     */
    public static void setTimeToBeginningOfMonth(Calendar calendar, int month, int year)
    {
        // month is a Calendar.MONTH value, which is zero-based, so 3 means April and gives day 1
        // of April at midnight; the caller's Calendar is changed and nothing is returned.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // The day is set after year and month so the bound is computed from the target month; the
        // minimum is 1 for Gregorian months.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        setTimeToBeginningOfDay(calendar);
    }

    /**
     * Modifica las propiedades de un objeto Calendar para que este representando el ultimo dia en el mes
     * indicado (hora 23:59:59.999)
     * @param calendar objeto al cual se le alteran sus propiedades
     * @param month mes a representar
     * @param year año a representar
     */
    public static void setTimeToEndOfMonth(Calendar calendar, int month, int year)
    {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // The actual maximum follows the month and leap year, e.g. month 3 gives 30 and February
        // gives 28 or 29, making the result an inclusive upper bound for the month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setTimeToEndOfDay(calendar);
    }

    /**
     * Modifica las propiedades de un objeto Calendar para que este representando el comienzo del dia
     * (hora 00:00:00.000)
     * @param calendar objeto al cual se le alteran sus propiedades
     */
    public static void setTimeToBeginningOfDay(Calendar calendar)
    {
        // HOUR_OF_DAY is the 24-hour field, so the result is midnight whatever the AM/PM field
        // held; date fields are left as they were.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Modifica las propiedades de un objeto Calendar para que este representando el fin del dia
     * (hora 23:59:59.999)
     * @param calendar objeto al cual se le alteran sus propiedades
     */
    public static void setTimeToEndOfDay(Calendar calendar)
    {
        // 23:59:59.999 is the last millisecond a Calendar can hold for the day, so a range check
        // can use it as an inclusive end.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Verifica si la fecha indicada es posterior a la fecha en curso
     * @param date objeto Date con la fecha
     * @return TRUE si la fecha recibida es posterior al dia en curso; (!) FALSE si no la es o no ha sido indicada fecha
     */
    public static boolean isAfterCurrentDay(Date date)
    {
        // Starts false so a null date returns false without touching the Calendar.
        boolean result = false;

        if (date != null)
        {
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(cal.YEAR);
            // Today's fields must be read before the Calendar is reused for the given date on the
            // next step.
            int currentDayYear = cal.get(cal.DAY_OF_YEAR);

            cal.setTime(date);
            int year = cal.get(cal.YEAR);
            int dayYear = cal.get(cal.DAY_OF_YEAR);

            // Compara los años
            if (year > currentYear)
                result = true;
            else if (year == currentYear)
            {
                // Mismo año: compara ahora el dia del año
                if (dayYear > currentDayYear)
                    result = true;
            }
        }

        // Only year and day of year are compared, so time of day never counts: a moment later
        // today is false, day 101 when today is day 100 is true, and any day of a later year is
        // true even if its day of year is smaller.
        return result;
    }

    /**
     * Obtener la fecha actual del sistema en formato año/mes/dia
     */
    public static String getCurrentDateInStringFormated()
    {
        Date date = new Date();
        // MM is the month field (mm would be minutes); a new formatter is built on every call, so
        // no instance is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String fecha = format.format(date);
        return fecha;
    }

    /**
     * Obtener la fecha indicada en formato string año/mes/dia
     */
    public static String getCurrentDateInStringFormated(Date date)
    {
        // Formats the date passed in, not the current one, with the same pattern as the overload
        // above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String fecha = format.format(date);
        return fecha;
    }

    /**
     * Obtener la hora actual
     */
    public static int getCurrentHour()
    {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23 in the default time zone.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    /**
     * Verifica si la fecha seleccionada coincide con el dia en curso del sistema
     * @param date objeto con la fecha seleccionada
     * @return TRUE si coincide con la fecha del dia en curso; FALSE en otro caso
     */
    public static boolean isSelectedToday(Date date)
    {
        // Obtiene la fecha en curso con la fecha seleccionada para verificar si coinciden
        // ------------------------------------------------------------------------------------------
        Calendar cal = Calendar.getInstance();
        // Today's year, month and day are captured before the same Calendar is pointed at the
        // selected date.
        int todayYear = cal.get(cal.YEAR);
        int todayMonth = cal.get(cal.MONTH);
        int todayDay = cal.get(cal.DAY_OF_MONTH);

        cal.setTime(date);
        int selectedYear = cal.get(cal.YEAR);
        int selectedMonth = cal.get(cal.MONTH);
        // All three fields must match, so any time on the same calendar day counts as today.
        int selectedDay = cal.get(cal.DAY_OF_MONTH);

        // Compara los valores para obtener el resultado
        return (todayYear == selectedYear && todayMonth == selectedMonth && todayDay == selectedDay);
    }
}
