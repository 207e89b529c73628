/*
 * Tests the seven-day toggle strip. Its labels follow the first day of the week, and taps toggle
 * days and report the selected set of Calendar day constants to the listener. setSelectedDays only
 * updates the views.
 */
package com.Zaltalin.TgApp.V2.Common.Component;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DaysOfWeekSelectorTest {

    private DaysOfWeekSelector selector;
    /**
     * Last set passed to the listener. It stays null until a tap reports, which is how the third
     * test shows setSelectedDays does not report.
     */
    private Set<Integer> reported;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        selector = new DaysOfWeekSelector(activity);
        // Attached to a window, so that the clicks' debouncing is reset by the looper.
        activity.setContentView(selector);
        selector.setOnSelectionListener(days -> reported = days);
    }

    private String initials() {
        StringBuilder text = new StringBuilder();
        // Joins the labels of tv_day_1 to tv_day_7 in view order.
        for (TextView day : days()) {
            text.append(day.getText());
        }
        return text.toString();
    }

    private TextView[] days() {
        return new TextView[]{selector.tv_day_1, selector.tv_day_2, selector.tv_day_3, selector.tv_day_4,
                selector.tv_day_5, selector.tv_day_6, selector.tv_day_7};
    }

    @Test
    public void showsTheSevenInitialsFromTheFirstDay() {
        // The default order starts on Monday; "X" is the Spanish initial for Wednesday.
        assertEquals("LMXJVSD", initials());
        selector.setFirstDayOfWeek(Calendar.SUNDAY);
        assertEquals("DLMXJVS", initials());
    }

    @Test
    public void tapsToggleDaysAndReportTheSelection() {
        selector.setFirstDayOfWeek(Calendar.SUNDAY);
        // With Sunday first, tv_day_2 is Monday and tv_day_1 is Sunday. Idling after each click
        // resets the debounce, so the next tap counts.
        selector.tv_day_2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        selector.tv_day_1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.SUNDAY)), reported);
        assertTrue(selector.tv_day_2.isSelected());

        selector.tv_day_2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener gets the whole remaining set, not just the day that changed.
        assertEquals(new HashSet<>(Arrays.asList(Calendar.SUNDAY)), reported);
        assertFalse(selector.tv_day_2.isSelected());
        // The selection is kept by day, so it follows a change of the first day.
        selector.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday first, Sunday moves to tv_day_7, which is still selected.
        assertTrue(selector.tv_day_7.isSelected());
    }

    @Test
    public void setSelectedDaysShowsTheGivenSetWithoutReporting() {
        selector.setSelectedDays(new HashSet<>(Arrays.asList(Calendar.WEDNESDAY, Calendar.FRIDAY)));
        // With the default Monday start, Wednesday and Friday are the third and fifth views.
        boolean[] expected = {false, false, true, false, true, false, false};
        for (int i = 0; i < 7; i++) {
            assertEquals("day " + (i + 1), expected[i], days()[i].isSelected());
        }
        assertEquals(null, reported);
        // A null set clears every day.
        selector.setSelectedDays(null);
        assertFalse(selector.tv_day_3.isSelected());
    }
}
