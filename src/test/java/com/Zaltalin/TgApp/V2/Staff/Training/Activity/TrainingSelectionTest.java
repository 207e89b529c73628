/*
 * Robolectric tests that walk the staff training-selection steps (members, activities, cardio,
 * fitness) against a stub server. They also hold the static helpers that TrainingResultScreensTest
 * reuses. open builds a step and waits for its adapter to fill from the server. tickAndFinish
 * ticks a row, presses finish and returns the intent the step starts once the server has answered.
 * tickAndGoOn chains these two, so each step's intent carries forward what earlier steps chose.
 * click idles the main looper so that posted work runs before any assertion. The tests cover
 * texts, accent-insensitive search, the chosen-activity filter chips, the generation payload
 * stored on the server, and refusal of an expired staff session.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Zaltalin.TgApp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingSelectionTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    /**
     * Seeds a staff login with a token and centre id 1. Every test here calls it before building a
     * step, and it is static so the result-screen tests can seed the same session.
     */
    static void signInStaff() throws Exception {
        AppHost.seedSession(new JSONObject().put("LOGIN_STAFF",
                new JSONObject().put("TOKEN", "staff-token-501").put("ID_CENTRO", 1)));
    }

    /**
     * A step opened on its own gets an empty intent with no carried choices.
     */
    static <T extends SelectItemsActivity> T open(Class<T> step) {
        return open(step, new Intent());
    }

    static <T extends SelectItemsActivity> T open(Class<T> step, Intent intent) {
        // setClass retargets the intent, even one received from a previous step, to the requested
        // class. The step must then show at least one row within 5000 ms or the assertion fails,
        // so open cannot be used for a step whose list the server refuses.
        T activity = Robolectric.buildActivity(step, intent.setClass(RuntimeEnvironment.getApplication(), step)).setup().get();
        assertTrue(AppHost.runUntil(() -> activity.adapter.getItemCount() > 0, 5000));
        return activity;
    }

    /** Ticks the row, finishes the step and returns what it starts once the server has answered. */
    static Intent tickAndFinish(SelectItemsActivity step, int row) {
        // getChildAt takes the row among the laid-out children of the RecyclerView.
        click(((RecyclerView) step.findViewById(R.id.rv_main_content)).getChildAt(row));
        click(step.findViewById(R.id.button_finish));
        // runUntil's result is not checked here: if nothing starts within 5000 ms,
        // getNextStartedActivity returns null and the caller fails on it. peek leaves the intent
        // queued so that getNext can take it.
        AppHost.runUntil(() -> shadowOf(step).peekNextStartedActivity() != null, 5000);
        return shadowOf(step).getNextStartedActivity();
    }

    static <T extends SelectItemsActivity> T tickAndGoOn(SelectItemsActivity step, int row, Class<T> next) {
        Intent intent = tickAndFinish(step, row);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return open(next, intent);
    }

    static void click(View view) {
        // performClick runs the listener, and idling the main looper then runs whatever it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started intent, so a second call sees the one after it.
     */
    static void assertNextStep(Activity from, Class<?> next) {
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activitiesStepShowsTheServerListAndGoesOnToCardio() throws Exception {
        signInStaff();
        SelectActivitiesActivity activity = open(SelectActivitiesActivity.class);

        assertEquals("ACTIVIDADES", activity.tv_toolbar_title.getText().toString());
        assertEquals("Actividades colectivas", activity.tv_header_1.getText().toString());
        assertEquals("Elige las actividades que incluirá la rutina.", activity.tv_header_2.getText().toString());
        // The stub server lists seven activities for this centre.
        assertEquals(7, activity.adapter.getItemCount());
        assertTrue(AppHost.texts(activity.rv_main_content).containsAll(Arrays.asList("Pilates", "Tonificación")));

        // Finishing with nothing ticked still goes on to cardio.
        click(activity.button_finish);
        assertNextStep(activity, SelectCardioActivity.class);
    }

    @Test
    public void searchListsMatchesIgnoringCaseAndAccentsAndCancelClosesIt() throws Exception {
        signInStaff();
        SelectActivitiesActivity activity = open(SelectActivitiesActivity.class);

        // "TONIFICACION" matches "Tonificación", so case and accents are both ignored. Typing
        // alone opens the search panel and hides the main list.
        activity.et_search_text.setText("TONIFICACION");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.container_search.getVisibility());
        assertEquals(View.GONE, activity.container_main_content.getVisibility());
        assertEquals(Collections.singletonList("Tonificación"), AppHost.texts(activity.rv_searched_activities));

        activity.et_search_text.setText("ci");
        shadowOf(Looper.getMainLooper()).idle();
        // "ci" matches anywhere in a name: it starts "Ciclo indoor" and sits inside "Tonificación"
        // (tonifi-ci-ón).
        assertEquals(Arrays.asList("Ciclo indoor", "Tonificación"), AppHost.texts(activity.rv_searched_activities));

        // Cancel clears the query and swaps the panels back.
        click(activity.findViewById(com.Zaltalin.TgApp.R.id.iv_search_cancel));
        assertEquals("", activity.et_search_text.getText().toString());
        assertEquals(View.GONE, activity.container_search.getVisibility());
        assertEquals(View.VISIBLE, activity.container_main_content.getVisibility());
    }

    @Test
    public void chosenActivitiesShowAsFiltersAndDeleteClearsThem() throws Exception {
        signInStaff();
        SelectActivitiesActivity activity = open(SelectActivitiesActivity.class);
        assertEquals(View.GONE, activity.iv_delete_filter.getVisibility());

        // One from the main list, one picked from a search, which closes the search.
        click(activity.rv_main_content.getChildAt(1));
        // After row 1 (Yoga) is ticked, "zum" leaves Zumba as the first search row. Picking it
        // also closes the search.
        activity.et_search_text.setText("zum");
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.rv_searched_activities.getChildAt(0));
        assertEquals(View.GONE, activity.container_search.getVisibility());
        // The chips follow the order of choice, Yoga then Zumba, and the delete icon appears once
        // any chip exists.
        assertEquals(Arrays.asList("Yoga", "Zumba"), AppHost.texts(activity.container_filters));
        assertEquals(View.VISIBLE, activity.iv_delete_filter.getVisibility());

        // Tapping a chosen activity again takes it off.
        click(activity.rv_main_content.getChildAt(1));
        // Ticking row 1 again removed Yoga, so only Zumba is left.
        assertEquals(Collections.singletonList("Zumba"), AppHost.texts(activity.container_filters));

        // Delete removes every chip and hides itself again.
        click(activity.iv_delete_filter);
        assertEquals(0, activity.container_filters.getChildCount());
        assertEquals(View.GONE, activity.iv_delete_filter.getVisibility());
    }

    @Test
    public void generationSendsTheMembersAndWhatEachStepChose() throws Exception {
        signInStaff();
        SelectMembersActivity members = open(SelectMembersActivity.class);
        assertEquals(Arrays.asList("SELECCIÓN DE SOCIOS", "Generar una rutina", "Elige los socios de la rutina.",
                "Lucía Martín Gómez", "Marta Soler Díaz", "Siguiente"), AppHost.texts(members.getWindow().getDecorView()));

        // Ticks member 0 (Lucía), then activity row 1, and lands on the cardio step.
        SelectCardioActivity cardio = tickAndGoOn(tickAndGoOn(members, 0, SelectActivitiesActivity.class), 1, SelectCardioActivity.class);
        assertEquals("CARDIO", cardio.tv_toolbar_title.getText().toString());
        assertEquals("Ejercicios de cardio", cardio.tv_header_1.getText().toString());
        assertEquals(Arrays.asList("Cinta de correr", "Bicicleta estática", "Elíptica", "Remo"), AppHost.texts(cardio.rv_main_content));

        // Cardio row 2 is "Elíptica"; fitness row 0 is "Press de banca".
        SelectFitnessActivity fitness = tickAndGoOn(cardio, 2, SelectFitnessActivity.class);
        assertEquals("FITNESS", fitness.tv_toolbar_title.getText().toString());
        assertEquals("Press de banca", AppHost.texts(fitness.rv_main_content).get(0));
        assertEquals(GenerationOngoingActivity.class.getName(), tickAndFinish(fitness, 0).getComponent().getClassName());
        // The stub stores what generation sent under the ticked member. A single string checks its
        // key count and three arrays together: "3 [2] [103] [201]" means three keys, with one id
        // for each step's ticked row.
        JSONObject generation = server.state.getJSONArray("members").getJSONObject(0).getJSONObject("generacion");
        assertEquals("3 [2] [103] [201]", generation.length() + " " + generation.get("actividades") + " "
                + generation.get("cardio") + " " + generation.get("fitness"));
        // Marta was not ticked, so no generation is stored for her.
        assertTrue(server.state.getJSONArray("members").getJSONObject(1).isNull("generacion"));
    }

    @Test
    public void theServerRefusalsShowAndTheStepStays() throws Exception {
        signInStaff();
        // Opened while the session is still valid, so the list loads and open's wait succeeds.
        SelectFitnessActivity fitness = open(SelectFitnessActivity.class);
        // The staff session expires on the server: the generation is refused, and so is a list.
        server.state.getJSONArray("staff").getJSONObject(0).put("loggedIn", false);
        // With the staff marked as logged out, finishing is refused: the server's message shows as
        // a toast and no next step starts.
        click(fitness.button_finish);
        assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("Sesión de empleado no válida", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fitness).getNextStartedActivity());

        // Cleared so that the wait below sees only the toast from loading the cardio list.
        ShadowToast.reset();
        // Built directly instead of with open, because open would fail waiting for a list that the
        // refusal leaves empty.
        SelectCardioActivity cardio = Robolectric.buildActivity(SelectCardioActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("Sesión de empleado no válida", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cardio.adapter.getItemCount());
    }
}
