/*
 * Robolectric tests for the screens a staff member sees after a training process ends: the
 * assign-success screen, the generation-ongoing screen, and one full assignment run from the
 * navigation menu through to a member's home tab. Each test starts a stub server and seeds a staff
 * session in setUp, then builds activities and follows each intent they start into the next
 * activity. Steps are opened and rows ticked with the static helpers of TrainingSelectionTest. Two
 * local helpers check the two ways out of a result screen: restarting at member selection, and
 * going back home.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.UserTabFragment;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingResultScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before the session is seeded, and the tests later read and change its
        // state through server.state.
        server = AppHost.startServer();
        TrainingSelectionTest.signInStaff();
    }

    /**
     * Builds a MainActivity only to act as the caller of AssignSuccessActivity.start, then builds
     * the success screen from the intent that start queued. This way the test goes through the
     * real extras instead of building the intent by hand. A null or empty goal is passed through
     * unchanged.
     */
    private static AssignSuccessActivity assignSuccess(String goal) {
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        AssignSuccessActivity.start(caller, goal);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(AssignSuccessActivity.class, intent).setup().get();
    }

    /** The restart intent opens member selection, which shows the process and goes on to its next step. */
    private static SelectItemsActivity restartsAtMemberSelection(Intent restart, String process, Class<? extends SelectItemsActivity> next) {
        assertEquals(SelectMembersActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks only that one bit, so other flags may also
        // be set; assertGoesHome, by contrast, requires an exact flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // open waits until the member list has loaded, so the header check and the tick below run
        // against server data.
        SelectMembersActivity members = TrainingSelectionTest.open(SelectMembersActivity.class, restart);
        assertEquals(process, ((TextView) members.findViewById(R.id.tv_header_1)).getText().toString());
        // Ticks row 0, the first member, and asserts that the step which starts next is of class
        // next.
        return TrainingSelectionTest.tickAndGoOn(members, 0, next);
    }

    @Test
    public void assignmentGivesTheChosenMembersTheGoalShownOnTheirHomeTab() throws Exception {
        // The staff menu's "Asignar una rutina" starts the assign process
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_staff_training_assign));
        Intent start;
        // Handling the menu item can start more than one activity, so queued intents are drained
        // until the one for SelectMembersActivity; if none is queued, getNextStartedActivity
        // returns null and the loop fails with a NullPointerException.
        do {
            start = shadowOf(main).getNextStartedActivity();
        } while (!start.getComponent().getClassName().equals(SelectMembersActivity.class.getName()));
        SelectItemsActivity goals = restartsAtMemberSelection(start, "Asignar una rutina", SelectGoalActivity.class);
        // The list pins both the texts and the order in which AppHost.texts returns them.
        assertEquals(Arrays.asList("OBJETIVO", "Objetivo de entrenamiento", "Elige el objetivo que se asignará a los socios.",
                "Perder peso", "Tonificar", "Ganar músculo", "Asignar rutina"), AppHost.texts(goals.getWindow().getDecorView()));

        // Row 2 is "Ganar músculo": rows 0 to 2 are Perder peso, Tonificar and Ganar músculo. That
        // goal is what the success title quotes next.
        Intent assigned = TrainingSelectionTest.tickAndFinish(goals, 2);
        AssignSuccessActivity activity = Robolectric.buildActivity(AssignSuccessActivity.class, assigned).setup().get();
        assertEquals("¡Rutina asignada! \"Ganar músculo\"", activity.tv_title.getText().toString());
        // The positive button, "Asignar otra rutina", must lead back to member selection for
        // another assignment.
        TrainingSelectionTest.click(activity.btn_positive);
        restartsAtMemberSelection(shadowOf(activity).getNextStartedActivity(), "Asignar una rutina", SelectGoalActivity.class);

        // Lucía's home tab shows the goal under today's training.
        server.state.getJSONObject("userTab").getJSONObject("homes").getJSONObject("1001").getJSONObject("socio").put("isActiveOnBoarding", false);
        // Switches the app to member 1001's session; the line above has already cleared that
        // member's onboarding flag in the stub state before the tab loads.
        AppHost.seedSession(new JSONObject("{PreferenciaLogin: {accessToken: 'member-token-1001', idCentro: 1, idSocio: '1001',"
                + " aceptada_lopd: true}, PREFS_STATUS_ADS: {ID_ADS: 7}}"));
        Fragment home = new UserTabFragment();
        AppHost.showFragment(home);
        // The home tab shows the goal stored by the assignment above, in capitals. runUntil polls
        // for up to 5000 ms.
        assertTrue(AppHost.runUntil(() -> AppHost.texts(home.getView()).contains("GANAR MÚSCULO"), 5000));
    }

    /**
     * Requires exactly CLEAR_TOP and SINGLE_TOP, with no other flag, and MainActivity as the
     * target.
     */
    private static void assertGoesHome(Intent home) {
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void assignSuccessQuotesTheGoalAndGoesHome() {
        AssignSuccessActivity activity = assignSuccess("Perder peso");
        assertEquals("¡Rutina asignada! \"Perder peso\"", activity.tv_title.getText().toString());
        assertEquals("El socio ya puede ver su nueva rutina en la app.", activity.tv_subtitle.getText().toString());
        assertEquals("Asignar otra rutina", activity.btn_positive.getText().toString());

        // The negative button leads home.
        TrainingSelectionTest.click(activity.btn_negative);
        assertGoesHome(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void assignSuccessWithoutAGoalShowsNoQuotes() {
        // Both an empty goal and a null goal must give the bare title with no quotes; trim allows
        // for trailing whitespace where the quoted part would go.
        assertEquals("¡Rutina asignada!", assignSuccess("").tv_title.getText().toString().trim());
        assertEquals("¡Rutina asignada!", assignSuccess(null).tv_title.getText().toString().trim());
    }

    @Test
    public void generationOngoingShowsItsTextsAndRestartsTheGeneration() {
        // Built with no extras: this screen needs no input to show its texts.
        GenerationOngoingActivity activity = Robolectric.buildActivity(GenerationOngoingActivity.class).setup().get();
        assertEquals("Generando la rutina", activity.tv_title.getText().toString());
        assertEquals("Generar otra rutina", activity.btn_positive.getText().toString());
        assertEquals("Volver al inicio", activity.btn_negative.getText().toString());

        TrainingSelectionTest.click(activity.btn_positive);
        // The positive button restarts generation, so member selection shows "Generar una rutina"
        // and goes on to the activities step instead of the goal step.
        restartsAtMemberSelection(shadowOf(activity).getNextStartedActivity(), "Generar una rutina", SelectActivitiesActivity.class);

        TrainingSelectionTest.click(activity.btn_negative);
        // The same activity is reused for the negative button, which must still lead home.
        assertGoesHome(shadowOf(activity).getNextStartedActivity());
    }
}
