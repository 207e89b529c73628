/*
 * Robolectric tests for the staff booking screen of one lesson, run against a stub server. They
 * cover the capacity header, local search of bookings, validating a booking by tapping it, booking
 * a member found by name, the full-lesson error, the order in which back closes panels, and a
 * centre rule that keeps other days' lessons from validation. StaffCheckinHost seeds the staff
 * session and builds the intent for the spinning lesson, and rows reads each list row as its list
 * of texts. The second argument of seedStaff turns the only-current-day rule on when true.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import apphost.AppHost;
import stubserver.StubServer;

import static com.Zaltalin.TgApp.V2.Staff.checkingV2.view.StaffCheckinHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookingSelectionActivityV2Test {

    private StubServer server;
    private BookingSelectionActivityV2 activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(BookingSelectionActivityV2.class, intent).setup().get();
        // The stub's lesson starts with exactly two bookings, so open waits for both rows.
        assertTrue(AppHost.runUntil(() -> rows(activity.bookingList).size() == 2, 5000));
    }

    /**
     * Runs the app for 50 ms after the press, so delayed UI work settles as well as posted work.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        AppHost.runFor(50);
    }

    /**
     * performItemClick with a null view and id 0 still calls the list's item-click listener for
     * that position.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(null, position, 0);
    }

    /**
     * Opens the floating menu, then the add-user action, types the query, waits for exactly one
     * matching member and taps them.
     */
    private void bookMember(String query) {
        click(R.id.button_booking_selection_floating_menu);
        click(R.id.actionButton_AddUser);
        activity.searchEditText.setText(query);
        assertTrue(AppHost.runUntil(() -> rows(activity.memberList).size() == 1, 5000));
        tap(activity.memberList, 0);
    }

    @Test
    public void bookingsSearchValidationAndBookingAMember() throws Exception {
        StaffCheckinHost.seedStaff("staff-token-501", false);
        open(StaffCheckinHost.openSpinningBookings());
        // Two bookings out of a capacity of three.
        assertEquals("Reservas 2/3", activity.capacityText.getText().toString());
        assertEquals(Arrays.asList("Ana López Vera", "Plaza 1", "Sin validar"), rows(activity.bookingList).get(0));

        click(R.id.button_booking_selection_search);
        // Filtering is checked with no wait, so searching bookings runs locally and at once.
        activity.searchEditText.setText("bru");
        assertEquals("Bruno Sanz Gil", rows(activity.bookingList).get(0).get(0));
        assertEquals(1, rows(activity.bookingList).size());
        click(R.id.button_booking_selection_close_search);
        assertEquals(2, rows(activity.bookingList).size());

        // Tapping Ana's unvalidated booking validates it on the server; the row then reads
        // "Validada".
        tap(activity.bookingList, 0);
        assertTrue(AppHost.runUntil(() -> rows(activity.bookingList).get(0).contains("Validada"), 5000));

        // A member found by name is booked into the free seat and validated at once.
        bookMember("Luc");
        // Lucía takes the free seat, place 3, as a third validated row, and the header becomes
        // 3/3.
        assertTrue(AppHost.runUntil(() -> rows(activity.bookingList).size() == 3, 5000));
        assertEquals(Arrays.asList("Lucía Martín Gómez", "Plaza 3", "Validada"), rows(activity.bookingList).get(2));
        assertEquals("Reservas 3/3", activity.capacityText.getText().toString());

        // The lesson is full now: the server's message shows in the error panel.
        bookMember("Ánge");
        // The lesson is full now, so the second booking is refused. The error panel replaces the
        // booking list and hides the floating menu.
        assertTrue(AppHost.runUntil(() -> activity.error.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Clase completa", activity.error.getText().toString());
        assertEquals(View.GONE, activity.bookingList.getVisibility());
        assertEquals(View.GONE, activity.floatingMenu.getVisibility());
    }

    @Test
    public void shortSearchesStayLocalAndBackClosesMemberListThenSearchThenScreen() throws Exception {
        StaffCheckinHost.seedStaff("staff-token-501", false);
        open(StaffCheckinHost.openSpinningBookings());

        click(R.id.button_booking_selection_floating_menu);
        click(R.id.actionButton_AddUser);
        assertTrue(activity.isShownMemberList());
        // Under three letters the member list empties at once, with no request.
        activity.searchEditText.setText("Lu");
        // Two letters clear the member list at once; three letters ("Luc") send a search and wait
        // for its answer.
        assertEquals(0, activity.memberList.getAdapter().getCount());
        activity.searchEditText.setText("Luc");
        assertTrue(AppHost.runUntil(() -> rows(activity.memberList).size() == 1, 5000));

        // A single back press closes both the member list and the search, returning to the
        // bookings.
        activity.onBackPressed();
        assertFalse(activity.isShownMemberList());
        assertFalse(activity.isShownSearchView());
        assertEquals(View.VISIBLE, activity.bookingList.getVisibility());

        click(R.id.button_booking_selection_search);
        // With only the search open, back closes it and keeps the screen; the next back finishes
        // it.
        activity.onBackPressed();
        assertFalse(activity.isShownSearchView());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyCurrentDayRuleKeepsOtherDaysFromValidation() throws Exception {
        StaffCheckinHost.seedStaff("staff-token-501", true);
        Intent intent = StaffCheckinHost.openSpinningBookings();
        // Tomorrow's date goes into the intent as year, month and day. One is added to the month
        // because Calendar.MONTH counts from zero.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        intent.putExtra("year", tomorrow.get(Calendar.YEAR)).putExtra("month", tomorrow.get(Calendar.MONTH) + 1)
                .putExtra("day", tomorrow.get(Calendar.DAY_OF_MONTH));
        // Live reference into the stub state: the server sets dateAttended on this booking when it
        // records a validation.
        JSONObject ana = server.state.getJSONObject("staffCheckin").getJSONArray("bookings").getJSONObject(0);

        open(intent);
        // Under the rule, a lesson on another day shows no floating menu, and tapping a booking
        // records nothing even after 300 ms.
        assertEquals(View.GONE, activity.floatingMenu.getVisibility());
        tap(activity.bookingList, 0);
        AppHost.runFor(300);
        assertFalse(ana.has("dateAttended"));

        // Where any day may be validated, the same tap validates.
        StaffCheckinHost.seedStaff("staff-token-501", false);
        // The same intent for tomorrow is reopened with the rule off.
        open(intent);
        assertEquals(View.VISIBLE, activity.floatingMenu.getVisibility());
        tap(activity.bookingList, 0);
        assertTrue(AppHost.runUntil(() -> rows(activity.bookingList).get(0).contains("Validada"), 5000));
        assertTrue(ana.has("dateAttended"));
    }
}
