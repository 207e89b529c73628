package com.Zaltalin.TgApp.V2.Staff.Training.Activity;

import android.content.Intent;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingResultScreensTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        TrainingSelectionTest.signInStaff();
    }

    private static AssignSuccessActivity assignSuccess(String goal) {
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        AssignSuccessActivity.start(caller, goal);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(AssignSuccessActivity.class, intent).setup().get();
    }

    /** The restart intent opens member selection, which shows the process and goes on to activities. */
    private static void assertRestartsAtMemberSelection(Intent restart, String process) {
        assertEquals(SelectMembersActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SelectMembersActivity members = Robolectric.buildActivity(SelectMembersActivity.class, restart).setup().get();
        assertEquals(process, ((TextView) members.findViewById(R.id.tv_subtitle)).getText().toString());
        TrainingSelectionTest.click(members.findViewById(R.id.button_finish));
        TrainingSelectionTest.assertNextStep(members, SelectActivitiesActivity.class);
    }

    private static void assertGoesHome(Intent home) {
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void assignSuccessQuotesTheGoalAndRestartsTheAssignment() {
        AssignSuccessActivity activity = assignSuccess("Perder peso");
        assertEquals("¡Rutina asignada! \"Perder peso\"", activity.tv_title.getText().toString());
        assertEquals("El socio ya puede ver su nueva rutina en la app.", activity.tv_subtitle.getText().toString());
        assertEquals("Asignar otra rutina", activity.btn_positive.getText().toString());

        TrainingSelectionTest.click(activity.btn_positive);
        assertRestartsAtMemberSelection(shadowOf(activity).getNextStartedActivity(), "Asignar una rutina");

        TrainingSelectionTest.click(activity.btn_negative);
        assertGoesHome(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void assignSuccessWithoutAGoalShowsNoQuotes() {
        assertEquals("¡Rutina asignada!", assignSuccess("").tv_title.getText().toString().trim());
        assertEquals("¡Rutina asignada!", assignSuccess(null).tv_title.getText().toString().trim());
    }

    @Test
    public void generationOngoingShowsItsTextsAndRestartsTheGeneration() {
        GenerationOngoingActivity activity = Robolectric.buildActivity(GenerationOngoingActivity.class).setup().get();
        assertEquals("Generando la rutina", activity.tv_title.getText().toString());
        assertEquals("Generar otra rutina", activity.btn_positive.getText().toString());
        assertEquals("Volver al inicio", activity.btn_negative.getText().toString());

        TrainingSelectionTest.click(activity.btn_positive);
        assertRestartsAtMemberSelection(shadowOf(activity).getNextStartedActivity(), "Generar una rutina");

        TrainingSelectionTest.click(activity.btn_negative);
        assertGoesHome(shadowOf(activity).getNextStartedActivity());
    }
}
