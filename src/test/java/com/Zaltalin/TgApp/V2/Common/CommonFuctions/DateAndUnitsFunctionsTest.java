/*
 * Plain JUnit checks of the static date helpers and unit conversions. The date checks run against
 * the current clock and the default time zone.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateAndUnitsFunctionsTest {

    /**
     * Now shifted by whole days; the time of day is kept.
     */
    private static Calendar daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar;
    }

    @Test
    public void todayAndLaterDayChecksIgnoreTheTimeOfDay() {
        Calendar lateToday = Calendar.getInstance();
        // Even at the last moment of today, the date counts as today and not as a later day.
        DateFunctions.setTimeToEndOfDay(lateToday);
        assertTrue(DateFunctions.isSelectedToday(lateToday.getTime()));
        assertFalse(DateFunctions.isAfterCurrentDay(lateToday.getTime()));
        assertTrue(DateFunctions.isAfterCurrentDay(daysFromToday(1).getTime()));
        assertFalse(DateFunctions.isAfterCurrentDay(daysFromToday(-1).getTime()));
        assertFalse(DateFunctions.isSelectedToday(daysFromToday(1).getTime()));
        // A null date gives false rather than an exception.
        assertFalse(DateFunctions.isAfterCurrentDay(null));
        // A later year counts even when its day of the year is smaller.
        Calendar nextYear = Calendar.getInstance();
        // January 1 of next year has a smaller day of the year than today, so the check must
        // compare years first.
        nextYear.set(nextYear.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        assertTrue(DateFunctions.isAfterCurrentDay(nextYear.getTime()));
    }

    @Test
    public void monthBoundsFollowTheMonthAndLeapYears() {
        Calendar calendar = Calendar.getInstance();
        // 2024 is a leap year, so February ends on the 29th, and the end-of-month time ends at
        // millisecond 999.
        DateFunctions.setTimeToEndOfMonth(calendar, Calendar.FEBRUARY, 2024);
        assertEquals(29, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(999, calendar.get(Calendar.MILLISECOND));
        // Dates are formatted year/month/day with slashes and zero padding.
        assertEquals("2024/02/29", DateFunctions.getCurrentDateInStringFormated(calendar.getTime()));
        DateFunctions.setTimeToBeginningOfMonth(calendar, Calendar.APRIL, 2023);
        assertEquals("2023/04/01", DateFunctions.getCurrentDateInStringFormated(calendar.getTime()));
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void unitConversions() {
        // The factors are 0.621371 per km and 2.20462 per kg; 1.5 liters is 1500 cc.
        assertEquals(6.21371, UnitsFunctions.kmToMiles(10), 1e-9);
        assertEquals(22.0462, UnitsFunctions.kgToPounds(10), 1e-9);
        assertEquals(1500, UnitsFunctions.litersToCC(1.5), 1e-9);
        // formatDecimal truncates toward zero: 2.789 becomes 2.78 and −2.789 becomes −2.78, not
        // 2.79.
        assertEquals(2.78, UnitsFunctions.formatDecimal(2.789, 2), 1e-9);
        assertEquals(-2.78, UnitsFunctions.formatDecimal(-2.789, 2), 1e-9);
        assertEquals(0.29, UnitsFunctions.formatDecimal(0.29, 2), 1e-9);
    }

    @Test
    public void heightConversions() {
        // 180 cm is 70.87 in, written as feet and whole inches joined by a dot: "5.10". 155 cm,
        // 61.02 in, gives "5.1" with no padding.
        assertEquals("5.10", UnitsFunctions.convertHeightMetricToImperial(180));
        assertEquals("5.1", UnitsFunctions.convertHeightMetricToImperial(155));
        assertEquals("181.0", UnitsFunctions.convertHeightImpertialToMetric("5.11"));
        // Ten inches, as the metric to imperial conversion writes them, are not read as one.
        assertEquals("178.0", UnitsFunctions.convertHeightImpertialToMetric(UnitsFunctions.convertHeightMetricToImperial(180)));
    }

    @Test
    public void spanishDecimalsAreParsedAndFormatted() {
        // Dots group thousands and the comma marks decimals; a trailing unit such as "kg" is
        // ignored.
        assertEquals(1234.5, UnitsFunctions.formatDecimal("1.234,5"), 1e-9);
        assertEquals(12.5, UnitsFunctions.formatDecimal("12,5kg"), 1e-9);
        // Output keeps one decimal with a comma, and 3.75 gives "3,7", so the next digit is
        // dropped, not rounded up.
        assertEquals("3,7", UnitsFunctions.decimalFormat(3.75f));
        assertEquals("12,5", UnitsFunctions.decimalFormat(12.5f));
    }
}
