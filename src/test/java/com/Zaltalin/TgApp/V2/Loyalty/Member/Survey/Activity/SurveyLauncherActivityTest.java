/*
 * Tests the loyalty survey launcher against the stub server on Robolectric. setUp seeds a member
 * login, and launch builds the activity and waits until its progress bar is hidden, which marks
 * the end of loading. The first test checks the rendered survey, the intent each face choice sends
 * to the questions screen, that only one face stays checked, and that skip closes the screen. The
 * second test changes the stub's state so that the unsubscribe call first fails and then succeeds,
 * and checks the toast, the server's record, the cleared preference and a relaunch with no survey.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyQuestion;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyLauncherActivityTest {

    /**
     * The stub server, whose state JSON the tests change to alter its answers mid-test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.seedSession(new JSONObject().put("PreferenciaLogin", new JSONObject()
                .put("accessToken", "member-token-1001").put("idCentro", 1).put("idSocio", "1001")));
    }

    private SurveyLauncherActivity launch() {
        SurveyLauncherActivity activity = Robolectric.buildActivity(SurveyLauncherActivity.class).setup().get();
        // Loading is asynchronous. runUntil polls the condition and returns false if the limit
        // passes first, which fails the test.
        assertTrue(AppHost.runUntil(() -> activity.pb_sync.getVisibility() != View.VISIBLE, 10000));
        return activity;
    }

    /**
     * The extra is read back as a raw ArrayList and cast without a check, hence the suppression. A
     * missing extra would throw a NullPointerException in the loop.
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> questionIds(Intent intent) {
        List<Integer> ids = new ArrayList<>();
        for (SurveyQuestion question : (ArrayList<SurveyQuestion>) intent.getSerializableExtra("questions")) {
            ids.add(question.idQuestion);
        }
        return ids;
    }

    @Test
    public void showsThePendingSurveyOpensTheChosenFacesQuestionsAndSkipCloses() {
        SurveyLauncherActivity activity = launch();
        // The decor view's texts are listed in order, so this pins both the survey content and the
        // layout order.
        assertEquals(Arrays.asList("ENCUESTA", "TU CLASE DE SPINNING", "Fatal", "Mal", "Normal", "Bien", "Genial",
                        "LUNES 10 DE MARZO", "18:30", "CENTRO NORTE", "TU RECOMPENSA", "50 PUNTOS",
                        "NO QUIERO MÁS ENCUESTAS", "AHORA NO"),
                AppHost.texts(activity.getWindow().getDecorView()));

        activity.check_encuesta_bien.performClick();
        Intent positive = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurveyQuestionsActivity.class.getName(), positive.getComponent().getClassName());
        // Faces count from 1 in display order: Bien is fourth and sends 4, while Fatal, checked
        // below, sends 1.
        assertEquals(4, positive.getIntExtra("idExperienceChoice", 0));
        // The default is true, so the assertion only passes if false was really put in the intent.
        assertFalse(positive.getBooleanExtra("negativeQuestionsFlag", true));
        assertEquals(Arrays.asList(1, 2), questionIds(positive));

        // Another face unchecks the first and, being a bad experience, opens the negative questions
        activity.check_encuesta_fatal.performClick();
        for (CheckBox face : Arrays.asList(activity.check_encuesta_mal, activity.check_encuesta_satisfecho,
                activity.check_encuesta_bien, activity.check_encuesta_genial)) {
            assertFalse(face.isChecked());
        }
        assertTrue(activity.check_encuesta_fatal.isChecked());
        Intent negative = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, negative.getIntExtra("idExperienceChoice", 0));
        // The default is false here, so the flag must be present and true.
        assertTrue(negative.getBooleanExtra("negativeQuestionsFlag", false));
        assertEquals(Arrays.asList(3), questionIds(negative));

        // The questions screen shows what travelled in the intent
        SurveyQuestionsActivity questions = Robolectric.buildActivity(SurveyQuestionsActivity.class, negative).setup().get();
        // The second text on that screen holds the negative question.
        assertTrue(AppHost.texts(questions.getWindow().getDecorView()).get(1).endsWith("¿Qué ha fallado?"));

        activity.btn_skip.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unsubscribeTellsTheServerClearsTheStartsFlagAndClosesAndErrorsShowTheToast() throws Exception {
        // Sets the loyalty start flag to true, so its clearing after the unsubscribe can be seen.
        AppHost.seedSession(new JSONObject("{Encuesta: {encuestaFidelizacion: true}}"));
        SurveyLauncherActivity activity = launch();
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_generic_loyalti);

        // The server refuses the call: the toast, and the screen stays
        server.state.getJSONArray("members").getJSONObject(0).put("loggedIn", false);
        activity.btn_subscribe_unsubscribe.performClick();
        // The call is asynchronous, so the test waits for the error toast to appear.
        assertTrue(AppHost.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(activity.isFinishing());

        // With the member logged in again, the same button now succeeds.
        server.state.getJSONArray("members").getJSONObject(0).put("loggedIn", true);
        activity.btn_subscribe_unsubscribe.performClick();
        assertTrue(AppHost.runUntil(activity::isFinishing, 10000));
        JSONArray unsubscribed = server.state.getJSONObject("loyaltySurveys").getJSONArray("unsubscribed");
        // The list holds the member id exactly once, so the refused call recorded nothing.
        assertEquals("[\"1001\"]", unsubscribed.toString());
        // so the next start does not open the launcher again
        assertFalse(activity.getSharedPreferences("Encuesta", Context.MODE_PRIVATE).getBoolean("encuestaFidelizacion", false));

        // Unsubscribed, the member has no pending survey: the server's error shows the toast
        ShadowToast.reset();
        SurveyLauncherActivity again = launch();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // With no survey loaded, the subtitle is left empty.
        assertEquals("", again.tv_subtitleHeader.getText().toString());
    }
}
