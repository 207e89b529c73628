/*
 * Tests the staff lessons fragment against AppHost's server. It covers choosing a day of the week,
 * applying and removing the employee filter, and showing the error panel when the server rejects
 * the session. names() reads the lesson name from each row through StaffCheckinHost.rows, and
 * click() presses a view and then gives the host 50 ms to handle it.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import android.view.View;
import android.widget.CheckBox;

import com.Zaltalin.TgApp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apphost.AppHost;

import static com.Zaltalin.TgApp.V2.Staff.checkingV2.view.StaffCheckinHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StaffCheckingFragmentV2Test {

    /**
     * Set by each test before names() or click() is used; both dereference it.
     */
    private StaffCheckingFragmentV2 fragment;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(fragment.lessonList)) {
            // Column 1 of a row is the lesson name: rows read as time, name, bookings and button
            // label, as the first row's assertion shows.
            names.add(row.get(1));
        }
        return names;
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        // Without this pause, assertions right after a click could see the list or panel before
        // the click took effect.
        AppHost.runFor(50);
    }

    @Test
    public void lessonsOfTheChosenDayAndTheEmployeeFilter() throws Exception {
        StaffCheckinHost.seedStaff("staff-token-501", false);
        fragment = new StaffCheckingFragmentV2();
        AppHost.showFragment(fragment);

        click(R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week);
        // The lessons load from the server, so the test polls for up to 5000 ms for the day's two
        // lessons.
        assertTrue(AppHost.runUntil(() -> names().equals(Arrays.asList("Spinning", "Pilates")), 5000));
        assertEquals(Arrays.asList("09:00 - 09:45", "Spinning", "Reservas 2/3", "Reservas"), rows(fragment.lessonList).get(0));
        assertEquals("Reservas 1/2", rows(fragment.lessonList).get(1).get(2));

        // The filter lists employees and groups; Elena's lessons only, under a header naming her.
        click(R.id.button_staff_checking_filter);
        assertEquals(View.VISIBLE, fragment.filterView.getVisibility());
        assertEquals(2, fragment.groupsContainer.getChildCount());
        // Child 1 of the employees container is taken to be Elena; the label check on the next
        // line guards that index.
        CheckBox elena = (CheckBox) fragment.employeesContainer.getChildAt(1);
        assertEquals("Elena Prieto", elena.getText().toString());
        elena.setChecked(true);
        // Applying the filter both narrows the list and hides the filter panel, as checked by the
        // assertions that follow.
        click(R.id.button_staff_checking_apply_filter);
        assertEquals(Arrays.asList("Pilates"), names());
        assertEquals("Filtro: Elena Prieto", fragment.filterHeaderText.getText().toString());
        assertEquals(View.GONE, fragment.filterView.getVisibility());

        // Deleting the filter brings back both lessons and hides the filter header.
        click(R.id.button_staff_checking_delete_filter);
        assertEquals(Arrays.asList("Spinning", "Pilates"), names());
        assertEquals(View.GONE, fragment.filterHeader.getVisibility());

        // Pilates is a weekday lesson: Sunday has Spinning alone.
        click(R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week);
        assertTrue(AppHost.runUntil(() -> names().equals(Arrays.asList("Spinning")), 5000));
    }

    @Test
    public void serverErrorShowsTheErrorPanel() throws Exception {
        // With this token the server answers with an error, which the fragment shows in place of
        // the list.
        StaffCheckinHost.seedStaff("expired-token", false);
        fragment = new StaffCheckingFragmentV2();
        AppHost.showFragment(fragment);

        assertTrue(AppHost.runUntil(() -> fragment.error.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, fragment.lessonList.getVisibility());
        // The loading view must be hidden too, so an error does not leave the spinner showing.
        assertEquals(View.GONE, fragment.loading.getVisibility());
    }
}
