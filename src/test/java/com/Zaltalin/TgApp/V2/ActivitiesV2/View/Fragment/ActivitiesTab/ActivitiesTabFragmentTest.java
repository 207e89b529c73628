/*
 * Tests the schedule fragment's day list, week strip and group filter against the stub server.
 * Each test seeds a session, shows the fragment in a host activity and waits for the asynchronous
 * load. It then reads the list back by scrolling each row into view. Filter options are checkboxes
 * found by their text and clicked. The expected names after each tap show how reservation type and
 * group options combine. Some tests change the default locale, and tearDown restores it so later
 * tests get the week start they expect.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Model.OriginGetCalendar;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTabFragmentTest {

    /**
     * Captured when the test instance is created, before any test changes the default, so tearDown
     * can restore it.
     */
    private final Locale locale = Locale.getDefault();
    private StubServer server;
    private AppCompatActivity host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppHost.seedSession("example/member.json");
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private void show(ActivitiesTabFragment fragment) {
        host = AppHost.showFragment(fragment);
        list = host.findViewById(R.id.rv_activities_tab);
    }

    /** The names of all the classes the list holds, each row brought into view in turn. */
    private List<String> names() {
        // Reads each row's name view in adapter order, so the result shows both the sorting and
        // the filtering of the day.
        List<String> names = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            names.add(((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_item_activities_name)).getText().toString());
        }
        return names;
    }

    private boolean visible(int id) {
        return host.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void tap(String option) {
        // getTouchables returns the panel's touchable descendants, and each CheckBox whose label
        // matches is clicked.
        for (View view : host.findViewById(R.id.container_filter_groups).getTouchables()) {
            if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(option)) view.performClick();
        }
        // Idling lets the filter's change reach the list before the next read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDaysClassesFromTheServerAndReloadsThePickedDayOnReturn() throws Exception {
        // The Spanish locale starts the week on Monday.
        Locale.setDefault(new Locale("es", "ES"));
        // The fragment is added by hand rather than through show, because this test needs the
        // ActivityController to take the host through a return later.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION)).commitNow();
        list = host.findViewById(R.id.rv_activities_tab);
        // The fixture day has five classes.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 5, 5000));
        // A Monday-first locale starts the week strip on Monday.
        assertEquals("L", ((TextView) host.findViewById(R.id.textview_calendarweekselector_first_day_of_week_label)).getText());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.texts(list.getChildAt(0)).containsAll(List.of("07:30-08:15", "Yoga", "Sala 1", "Ana López", "Reservar")));
        // names() gives the list's own order, so this checks the order in which the day's classes
        // are shown.
        assertEquals(List.of("Yoga", "Ciclo indoor", "Pilates", "Body pump", "Sala fitness libre"), names());

        // A day past the published ones has no classes.
        CalendarWeekSelector selector = host.findViewById(R.id.calendarweekselector_activities_tab);
        // Thirty days ahead lies past the published days. The date is set on the selector, and the
        // later click on the strip's last-day button loads that day.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 30);
        selector.setSelectedDate(later.getTime());
        host.findViewById(R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week).performClick();
        assertTrue(AppHost.runUntil(() -> visible(R.id.tv_activities_tab_without_data), 5000));
        assertEquals(0, list.getAdapter().getItemCount());

        // Once the centre publishes that day, coming back to the screen shows it.
        server.state.getJSONObject("activities").put("publishedDays", 60);
        // Pause, stop, restart, start and resume make up the return to the screen that triggers
        // the reload.
        controller.pause().stop().restart().start().resume();
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 5, 5000));
        assertFalse(visible(R.id.tv_activities_tab_without_data));
    }

    @Test
    public void aSundayFirstLocaleAndAServerErrorAreShown() throws Exception {
        Locale.setDefault(Locale.US);
        // With an "expired" token the stub answers with an error, which the fragment shows as
        // text; the progress bar is hidden afterwards.
        AppHost.seedSession(new JSONObject().put("PreferenciaLogin", new JSONObject().put("accessToken", "expired")));
        show(ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION));
        assertEquals("D", ((TextView) host.findViewById(R.id.textview_calendarweekselector_first_day_of_week_label)).getText());
        assertTrue(AppHost.runUntil(() -> AppHost.texts(host.getWindow().getDecorView()).contains("Tu sesión ha caducado, vuelve a entrar"), 5000));
        assertFalse(visible(R.id.pb_activities_tab));
    }

    @Test
    public void checkedGroupsFilterTheDayAndResetShowsItAllAgain() throws Exception {
        // A tipoReserva of "1" adds the reservation type section to the filter, which the last
        // test shows missing for "2".
        AppHost.seedSession(new JSONObject().put("InfoMenu", new JSONObject().put("tipoReserva", "1")));
        show(ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION));
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 5, 5000));
        host.findViewById(R.id.btn_filter).performClick();
        View filter = host.findViewById(R.id.container_filter_groups);
        // Filter groups load asynchronously; "Fuerza" is the last option, so its text means the
        // panel is complete.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(filter).contains("Fuerza"), 5000));
        assertEquals(List.of("Tipo de clase", "CON RESERVA", "SIN RESERVA", "Grupos de actividades", "Cuerpo y mente", "Ciclo indoor", "Fuerza"),
                AppHost.texts(filter));

        // In the fixture, Cuerpo y mente holds Yoga and Pilates, and Fuerza holds Body pump and
        // Sala fitness libre. Checked groups add up: both together give all four.
        tap("Cuerpo y mente");
        assertEquals(List.of("Yoga", "Pilates"), names());
        // The reset button shows as soon as any option is checked.
        assertTrue(visible(R.id.container_btn_reset_filters));
        tap("Fuerza");
        assertEquals(List.of("Yoga", "Pilates", "Body pump", "Sala fitness libre"), names());
        tap("Cuerpo y mente");
        assertEquals(List.of("Body pump", "Sala fitness libre"), names());
        // Unchecking the last group shows the whole day again, as the reset does.
        tap("Fuerza");
        assertEquals(List.of("Yoga", "Ciclo indoor", "Pilates", "Body pump", "Sala fitness libre"), names());
        assertFalse(visible(R.id.container_btn_reset_filters));
        tap("SIN RESERVA");
        // SIN RESERVA alone leaves only Sala fitness libre, the one class of the day without
        // reservation.
        assertEquals(List.of("Sala fitness libre"), names());

        // Reset shows the loaded day again without asking the server, which no longer has Yoga.
        server.state.getJSONObject("activities").getJSONArray("schedules").remove(0);
        host.findViewById(R.id.btn_resetFilters).performClick();
        assertEquals(List.of("Yoga", "Ciclo indoor", "Pilates", "Body pump", "Sala fitness libre"), names());
        assertFalse(visible(R.id.container_btn_reset_filters));
        // Every touchable in the panel is cast to CheckBox, so after reset all options are
        // unchecked.
        for (View view : filter.getTouchables()) {
            assertFalse(((CheckBox) view).isChecked());
        }
    }

    @Test
    public void aGroupWithTheIdOfAReservationTypeIsAddedBesideIt() throws Exception {
        JSONObject activities = server.state.getJSONObject("activities");
        // Gives the first group the id 1, the same as the reservation type "1".
        activities.getJSONArray("groups").getJSONObject(0).put("id", 1);
        // The loop runs for i = 0 and i = 2, moving Yoga and Pilates into that group.
        for (int i = 0; i < 3; i += 2) {
            activities.getJSONArray("schedules").getJSONObject(i).getJSONObject("activity").put("idActivityGroup", 1);
        }
        AppHost.seedSession(new JSONObject().put("InfoMenu", new JSONObject().put("tipoReserva", "1")));
        show(ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION));
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 5, 5000));
        host.findViewById(R.id.btn_filter).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.texts(host.findViewById(R.id.container_filter_groups)).contains("Fuerza"), 5000));
        tap("SIN RESERVA");
        tap("Cuerpo y mente");
        // SIN RESERVA adds Sala fitness libre and the group adds Yoga and Pilates. The group is a
        // separate option from the type with the same id, and the two selections add up.
        assertEquals(List.of("Yoga", "Pilates", "Sala fitness libre"), names());
    }

    @Test
    public void aFilterSetAndClearedWhenTheDayFailedToLoadShowsTheEmptyDay() throws Exception {
        // Without the permission object the day fails to load, and the list stays empty.
        server.state.getJSONObject("activities").remove("permission");
        show(ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION));
        host.findViewById(R.id.btn_filter).performClick();
        // Also waits for the progress bar to hide, so the failed load has finished before the
        // taps.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(host.findViewById(R.id.container_filter_groups)).contains("Fuerza")
                && !visible(R.id.pb_activities_tab), 5000));
        tap("Fuerza");
        // The second tap unchecks Fuerza, so nothing is checked any more. The list still shows the
        // empty day and its message.
        tap("Fuerza");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(visible(R.id.tv_activities_tab_without_data));
    }

    @Test
    public void theReservationTypeIsOfferedOnlyWhenTheCentreBooksInTheApp() throws Exception {
        // With tipoReserva "2" the filter has only the groups section.
        AppHost.seedSession(new JSONObject().put("InfoMenu", new JSONObject().put("tipoReserva", "2")));
        show(ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION));
        View filter = host.findViewById(R.id.container_filter_groups);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(filter).contains("Fuerza"), 5000));
        assertEquals(List.of("Grupos de actividades", "Cuerpo y mente", "Ciclo indoor", "Fuerza"), AppHost.texts(filter));
    }
}
