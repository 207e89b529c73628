/*
 * Drives the class details screen end to end under Robolectric against a stub server whose JSON
 * state the tests read and change. Each test reaches the screen the way a member does: it shows
 * the schedule fragment, taps the class row, and builds the details activity from the captured
 * intent. open can also wait until the SignalR hub reports a connection id. Bookings are read back
 * from the server's state and the reminder from the latest dialog. The hub connection, held in
 * static state, is torn down after each test. DialogFunctions.pDialog is a static shared with the
 * screen, so it is cleared before each test.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Utils.ConnectSignalR;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab.ActivitiesTabFragment;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DialogFunctions;
import com.Zaltalin.TgApp.V2.Common.Model.OriginGetCalendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesDetailsV2ActivityTest {

    /**
     * Stub backend started per test; its state JSON is both the data served to the app and where
     * booking results are read back.
     */
    private StubServer server;
    /**
     * Intent captured from the last schedule tap; the third test reuses it and edits its extras to
     * build the screen a second way.
     */
    private Intent detailsIntent;

    @Before
    public void setUp() throws Exception {
        AppHost.seedSession("example/member.json");
        server = AppHost.startServer();
        // The progress dialog lives in a static field that outlives a test, so it is reset to
        // null; a later null check then proves that no request was started.
        DialogFunctions.pDialog = null;
    }

    @After
    public void tearDown() {
        // ConnectSignalR keeps connectionId in static state, so without this the next test's
        // open(…, true) could pass on an id left by an earlier connection.
        ConnectSignalR.destroyConnection();
    }

    /** Taps the class in the schedule and keeps the intent of the details it opens. */
    private void tapInSchedule(String name) {
        AppCompatActivity host = AppHost.showFragment(ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION));
        RecyclerView list = host.findViewById(R.id.rv_activities_tab);
        // The day loads asynchronously; runUntil polls for up to five seconds and the assertion
        // fails the test if no row ever arrives.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() > 0, 5000));
        // The list starts at the next hour's class: each row is brought into view in turn.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Idling the main looper lets the RecyclerView lay out the scrolled row, since
            // findViewByPosition only finds rows that are laid out.
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(position);
            if (AppHost.texts(row).contains(name)) {
                row.performClick();
                break;
            }
        }
        // If no row matched, nothing was clicked and Robolectric returns null here, so the details
        // screen would be built from a null intent.
        detailsIntent = shadowOf(host).getNextStartedActivity();
    }

    /**
     * Opens the details screen for the named class. waitForHub is needed before tapping the
     * action: without a hub connection the screen shows the hub error instead of sending the
     * booking, as the third test checks.
     */
    private ActivitiesDetailsV2Activity open(String name, boolean waitForHub) {
        tapInSchedule(name);
        ActivitiesDetailsV2Activity details = Robolectric.buildActivity(ActivitiesDetailsV2Activity.class, detailsIntent).setup().get();
        if (waitForHub) assertTrue(AppHost.runUntil(() -> ConnectSignalR.connectionId != null, 5000));
        return details;
    }

    private List<String> texts(ActivitiesDetailsV2Activity details) {
        return AppHost.texts(details.getWindow().getDecorView());
    }

    /**
     * Bookings the stub holds for activities; a booking adds one entry and a cancel removes it, as
     * the counts in the second test show.
     */
    private JSONArray bookings() {
        return server.state.optJSONObject("activities").optJSONArray("bookings");
    }

    /**
     * The reminder counts as offered only when an AlertDialog is showing and the progress dialog
     * has closed, which also proves the hub event dismissed pDialog. pDialog must already be set,
     * so this is polled only after a booking tap.
     */
    private boolean reminderOffered() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() && !DialogFunctions.pDialog.isShowing();
    }

    @Test
    public void detailsShowTheClassAndTheActionItsStateAllows() throws Exception {
        ActivitiesDetailsV2Activity details = open("Yoga", false);
        // The fixture's Yoga runs from 07:30 to 08:15, shown as "45 Min". "Reservar mi plaza" is
        // the label of a class that can still be booked.
        assertTrue(texts(details).containsAll(List.of("Yoga", "07:30-08:15", "45 Min", "20", "Baja", "Sala 1", "Ana López",
                "Posturas y respiración para empezar el día.", "Reservar mi plaza")));

        // 0: a class without reservation has no action.
        details = open("Sala fitness libre", false);
        assertEquals(View.GONE, details.findViewById(R.id.btn_action).getVisibility());
        // 11: not available, said with a toast; the button only shows the state.
        details = open("Body pump", false);
        assertEquals("Esta clase no está disponible", ShadowToast.getTextOfLatestToast());
        assertEquals("No disponible", ((Button) details.findViewById(R.id.btn_action)).getText().toString());

        // The centre's permission hides capacity and staff.
        server.state.getJSONObject("activities").put("permission",
                new JSONObject().put("hideCapacityAndAvailability", true).put("mustShowStaffOnSchedule", false));
        // The permission is changed in the stub before reopening, so the reopened screen is built
        // with it while the earlier screens were not.
        details = open("Yoga", false);
        assertEquals(View.GONE, details.findViewById(R.id.container_activities_details_places).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_activities_details_staff).getVisibility());
    }

    @Test
    public void bookingTakesAPlaceAndCancellingFreesIt() throws Exception {
        ActivitiesDetailsV2Activity details = open("Yoga", true);
        details.findViewById(R.id.btn_action).performClick();
        // The progress dialog appears at once on the tap, before any answer from the hub.
        assertTrue(DialogFunctions.pDialog.isShowing());
        // The hub's event closes the progress dialog and offers the reminder.
        assertTrue(AppHost.runUntil(this::reminderOffered, 5000));
        // By the time the reminder shows, the stub has recorded exactly one booking.
        assertEquals(1, bookings().length());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handler, which starts the calendar insert intent read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent event = shadowOf(details).getNextStartedActivity();
        // The event title is the class name in upper case. The begin time is the class start,
        // 07:30 today in the default time zone.
        assertEquals("YOGA", event.getStringExtra(CalendarContract.Events.TITLE));
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(7, begin.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, begin.get(Calendar.MINUTE));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), begin.get(Calendar.DAY_OF_YEAR));

        // Reopened through the schedule so the screen reflects the booking just made, and its
        // action now reads "Anular reserva".
        details = open("Yoga", true);
        Button action = details.findViewById(R.id.btn_action);
        assertEquals("Anular reserva", action.getText().toString());
        action.performClick();
        ActivitiesDetailsV2Activity cancelled = details;
        assertTrue(AppHost.runUntil(cancelled::isFinishing, 5000));
        // Cancelling finishes the screen with a result whose idView extra names the schedule list,
        // and the stub's booking is removed.
        assertEquals(R.id.rv_activities_tab, shadowOf(details).getResultIntent().getIntExtra("idView", 0));
        assertEquals(0, bookings().length());
    }

    @Test
    public void aNumberedSeatIsPickedFromTheServersMap() throws Exception {
        // Ciclo indoor has numbered seats. The grid fills from the server's seat map, which holds
        // ten seats in the fixture.
        ActivitiesDetailsV2Activity details = open("Ciclo indoor", true);
        GridView grid = details.findViewById(R.id.gv_activities_details_places);
        assertTrue(AppHost.runUntil(() -> grid.getAdapter().getCount() == 10, 5000));
        Button action = details.findViewById(R.id.btn_action);
        assertEquals("Elige tu plaza", action.getText().toString());
        // Without a seat, booking only scrolls to the map.
        action.performClick();
        // pDialog is still null from setUp, so the tap sent no booking request.
        assertNull(DialogFunctions.pDialog);
        // Seat 3 is taken: the tap is ignored, and the note of a booked seat does not show.
        grid.performItemClick(null, 2, 2);
        assertEquals("Elige tu plaza", action.getText().toString());
        String note = details.getString(R.string.txt_reserved_place);
        assertFalse(texts(details).contains(note));
        // Position 3 is seat 4, which is free; picking it switches the label to the booking one.
        grid.performItemClick(null, 3, 3);
        assertEquals("Reservar mi plaza", action.getText().toString());
        action.performClick();
        assertTrue(AppHost.runUntil(this::reminderOffered, 5000));
        // The stub stores the seat number, 4, not the grid position 3.
        assertEquals(4, bookings().getJSONObject(0).getInt("seat"));
        // The member's own booked seat has the note.
        ActivitiesDetailsV2Activity booked = open("Ciclo indoor", true);
        assertTrue(AppHost.runUntil(() -> texts(booked).contains(note), 5000));
    }

    @Test
    public void withoutTheHubARefusalOrNoEventTheMemberIsToldOrTheDialogCloses() throws Exception {
        // Signed out on the server: the hub refuses the connection, so nothing is sent.
        tapInSchedule("Yoga");
        // The member is signed out on the server after the schedule has loaded but before the
        // details screen connects, so only the hub connection is refused.
        server.state.getJSONArray("members").getJSONObject(0).put("loggedIn", false);
        ActivitiesDetailsV2Activity details = Robolectric.buildActivity(ActivitiesDetailsV2Activity.class, detailsIntent).setup().get();
        details.findViewById(R.id.btn_action).performClick();
        // Gives the refused connection 200 ms to report back before the message is checked.
        AppHost.runFor(200);
        assertTrue(texts(details).contains(details.getString(R.string.msg_error_signalr)));
        assertNull(DialogFunctions.pDialog);
        // Clears whatever the refused attempt left, so the screen built next starts with no
        // connection.
        ConnectSignalR.destroyConnection();
        // Opened from another origin there is no hub connection either.
        detailsIntent.putExtra(ActivitiesDetailsV2Activity.EXTRA_ORIGIN, "other");
        details = Robolectric.buildActivity(ActivitiesDetailsV2Activity.class, detailsIntent).setup().get();
        details.findViewById(R.id.btn_action).performClick();
        AppHost.runFor(200);
        assertTrue(texts(details).contains(details.getString(R.string.msg_error_signalr)));
        // The rest of the test uses a newly started stub, and bookings() reads its state from here
        // on.
        server = AppHost.startServer();

        // The last place goes to someone else before the tap: the server's refusal is shown.
        details = open("Pilates", true);
        // The schedule id travels in the intent as a string on the CalendarDetailsDbo; it is
        // parsed to a long to match the stub's idSchedule field.
        long id = Long.parseLong(((CalendarDetailsDbo) detailsIntent.getSerializableExtra("calendarDetails")).getId());
        // Another member, idSocio 2002, books between opening and tapping, so the stub refuses
        // this member's booking.
        bookings().put(new JSONObject().put("idSchedule", id).put("idSocio", "2002").put("seat", 0));
        details.findViewById(R.id.btn_action).performClick();
        assertTrue(AppHost.runUntil(() -> "La clase está completa".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        // The refusal also closes the progress dialog.
        assertFalse(DialogFunctions.pDialog.isShowing());

        // No event reaches this connection: the dialog closes after eight seconds.
        ConnectSignalR.connectionId = "gone";
        details = open("Yoga", false);
        details.findViewById(R.id.btn_action).performClick();
        // Two bookings, the other member's Pilates and this Yoga, prove the request reached the
        // server even though no confirmation follows.
        assertTrue(AppHost.runUntil(() -> bookings().length() == 2, 5000));
        AppHost.runFor(300);
        // The dialog still shows after the 300 ms run plus 7800 ms of main looper time, and is
        // gone 300 ms later, which pins its timeout inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7800));
        assertTrue(DialogFunctions.pDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(DialogFunctions.pDialog.isShowing());
    }
}
