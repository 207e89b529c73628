/*
 * Robolectric tests for the member's home tab, served from the StubServer's home for member 1001.
 * setUp keeps that home, its socio object and a session JSON. A test edits them, then calls
 * show(), which seeds the session and shows a new fragment. loaded() waits until the train title
 * has text. Some tests edit the home again and call show() a second time, and the next load
 * reflects the edits. Together the tests cover the training panel and its menu, onboarding, the
 * questionnaires bell, Health Score, the terms dialog and the ad screen.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Ads.Activity.AdsActivity;
import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.HealthScore.Activity.HealthScoreMainActivity;
import com.Zaltalin.TgApp.V2.HealthScore.Activity.MyQuestionnairesActivity;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScorePreferences;
import com.Zaltalin.TgApp.V2.Induction.View.Activity.InductionAssistantActivity;
import com.Zaltalin.TgApp.V2.Induction.View.Activity.InductionQuestionnaire;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IUserTabInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.UserTabInteractorImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTabFragmentTest {

    private StubServer server;
    private JSONObject home;
    private JSONObject socio;
    private JSONObject session;
    private UserTabFragment fragment;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Edits to home and socio show up in the server's next answer, which the tests with a
        // second show() rely on.
        home = server.state.getJSONObject("userTab").getJSONObject("homes").getJSONObject("1001");
        socio = home.getJSONObject("socio");
        // The default session has a valid token, centre 1, terms accepted and an ad status with ID
        // 7. Tests change these before show() to reach the terms dialog, the expired-token error
        // and the ad screen.
        session = new JSONObject("{PreferenciaLogin: {accessToken: 'member-token-1001', idCentro: 1, idSocio: '1001',"
                + " aceptada_lopd: true}, PREFS_STATUS_ADS: {ID_ADS: 7}}");
    }

    private void show() throws Exception {
        // Each call reseeds the session and replaces fragment and activity, so edits made between
        // calls take effect and old views are no longer read.
        AppHost.seedSession(session);
        fragment = new UserTabFragment();
        activity = AppHost.showFragment(fragment);
    }

    private boolean loaded() {
        // The null check covers polls that run before the fragment's views are bound.
        return fragment.txt_title_train != null && fragment.txt_title_train.getText().length() > 0;
    }

    private Intent clickAndNextStarted(View view) {
        view.performClick();
        // Returns the next started activity, or null when the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsTrainingMenuAndImageAndOpensSections() throws Exception {
        // With onboarding off the tab shows the training panel; the onboarding test leaves it at
        // the server's default and gets the assistant.
        socio.put("isActiveOnBoarding", false);
        show();
        // The image loader delivers after a delay, so the looper's clock is moved on as well.
        assertTrue(AppHost.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return loaded() && fragment.iv_imageHomeAppUrl.getDrawable() != null;
        }, 5000));
        assertEquals("TONIFICAR", fragment.txt_subtitle_train.getText().toString());
        assertEquals("350 KCAL", fragment.txt_title_calories.getText().toString());
        assertEquals("ACTIVIDADES", fragment.txt_container_1.getText().toString());
        assertEquals("DISPOSITIVOS", fragment.txt_container_4.getText().toString());
        // The second container's icon must come from the free training drawable.
        assertEquals(R.drawable.ic_menu_free_training, shadowOf(fragment.ic_container_2.getDrawable()).getCreatedFromResId());

        // Containers 1 and 3 and the start button must carry options 5, 9 and 3, and the start
        // button must open the container screen, which maps 5 and 9 to the activities tab.
        int[] options = new int[3];
        options[0] = clickAndNextStarted(fragment.container_1).getIntExtra("OPTION_MENU", 0);
        options[1] = clickAndNextStarted(fragment.container_3).getIntExtra("OPTION_MENU", 0);
        Intent trainNow = clickAndNextStarted(fragment.btn_startnow);
        options[2] = trainNow.getIntExtra("OPTION_MENU", 0);
        assertEquals(ViewContainerActivity.class.getName(), trainNow.getComponent().getClassName());
        assertEquals("[5, 9, 3]", java.util.Arrays.toString(options));

        // A new view of the same fragment inflates and fills its own panel.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertTrue(AppHost.runUntil(() -> {
            // The title is looked up in the fragment's current view rather than through the field.
            TextView title = fragment.getView().findViewById(R.id.txt_title_train);
            return title != null && title.getText().length() > 0;
        }, 5000));
    }

    @Test
    public void anAnswerMissingAKeyIsReportedAsAnError() throws Exception {
        AppHost.seedSession(session);
        boolean[] failed = {false};
        // The interactor is driven directly, without a fragment; only onError is recorded.
        UserTabInteractorImpl interactor = new UserTabInteractorImpl();
        interactor.getWSInfoTrain(new IUserTabInteractor.onFinishedListener() {
            public void onSuccess(Training training, ArrayList<MenuUserTab> menu, String imageHomeAppUrl) { }
            public void onError() { failed[0] = true; }
            public void navigateToLoginTg() { }
            public void onSuccessNavigateToAdsView(Ads ads) { }
        });
        // The answer wraps a JSON string under "d" inside "d", and the inner object has a single
        // key. onError must have been called by the time processDataWS returns.
        interactor.processDataWS(new JSONObject().put("d", new JSONObject().put("d", "{tactilEntrenoSocio: true}").toString()));
        assertTrue(failed[0]);
    }

    @Test
    public void webReservationsAndDocumentationOpenTheBrowser() throws Exception {
        // With reservation type "2", option 14 in first place opens the member's reservation URL
        // in the browser; option 13 in second place opens the documentation page.
        socio.put("tipoReserva", "2").put("URLReserva", "http://localhost:8089/reservas-web");
        home.put("optionsWorkout", new JSONArray("[14, 13, 2, 7]"));
        show();
        assertTrue(AppHost.runUntil(this::loaded, 5000));
        Intent reservations = clickAndNextStarted(fragment.container_1);
        assertEquals(Intent.ACTION_VIEW, reservations.getAction());
        assertEquals("http://localhost:8089/reservas-web", reservations.getDataString());
        assertTrue(clickAndNextStarted(fragment.container_2).getDataString().endsWith("/documentacion"));
    }

    @Test
    public void missingImageShowsTheDefaultAndAServerErrorShowsTheToast() throws Exception {
        // Without imageColor in the home, the image view ends with a background and no drawable.
        home.remove("imageColor");
        show();
        assertTrue(AppHost.runUntil(() -> fragment.iv_imageHomeAppUrl != null && fragment.iv_imageHomeAppUrl.getBackground() != null, 5000));
        assertNull(fragment.iv_imageHomeAppUrl.getDrawable());

        // The second show() uses an expired token, so the server's error must surface as the login
        // error toast.
        session.getJSONObject("PreferenciaLogin").put("accessToken", "expired");
        show();
        String error = RuntimeEnvironment.getApplication().getString(R.string.msg_exception1_login);
        assertTrue(AppHost.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void onboardingShowsTheTasksAndOpensTheAssistantOrTheQuestionnaire() throws Exception {
        show();
        assertTrue(AppHost.runUntil(this::loaded, 5000));
        // By default the stub's member is in onboarding: the panel shows the assistant, 50% done,
        // 2 of 4 tasks.
        assertEquals("ASISTENTE", fragment.txt_title_train.getText().toString());
        assertEquals("50% COMPLETADO", fragment.txt_subtitle_train.getText().toString());
        assertEquals("2 de 4 tareas completadas", fragment.txt_title_calories.getText().toString());
        fragment.btn_startnow.performClick();
        // The assistant is started for a result, and delivering that result makes the tab reload.
        Intent assistant = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InductionAssistantActivity.class.getName(), assistant.getComponent().getClassName());
        // Back from the assistant the tab reloads and shows the server's options of now.
        home.put("optionsWorkout", new JSONArray("[13, 1, 2, 3]"));
        shadowOf(activity).receiveResult(assistant, Activity.RESULT_OK, null);
        String documentation = activity.getString(R.string.txt_nav_menu_documentation);
        assertTrue(AppHost.runUntil(() -> documentation.equals(fragment.txt_container_1.getText().toString()), 5000));

        // If onboarding is not yet answered, the start button opens the questionnaire instead of
        // the assistant.
        socio.put("isAnsweredOnboarding", false);
        show();
        assertTrue(AppHost.runUntil(this::loaded, 5000));
        fragment.btn_startnow.performClick();
        assertEquals(InductionQuestionnaire.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void questionnairesBellShowsPendingColourOnlyWhilePending() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        show();
        assertTrue(AppHost.runUntil(this::loaded, 5000));
        assertEquals(View.VISIBLE, fragment.iv_health_score_questionnaires.getVisibility());
        // The bell is green while the first questionnaire is unanswered.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.green_has_questionnaires), PorterDuff.Mode.SRC_ATOP),
                fragment.iv_health_score_questionnaires.getColorFilter());

        // Marking it answered turns the bell dark gray, and switching questionnaires off hides it.
        home.getJSONArray("questionnaires").getJSONObject(0).put("answered", true);
        show();
        assertTrue(AppHost.runUntil(this::loaded, 5000));
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.bg_dark_gray), PorterDuff.Mode.SRC_ATOP),
                fragment.iv_health_score_questionnaires.getColorFilter());

        socio.put("isActiveQuestionnaires", false);
        show();
        assertTrue(AppHost.runUntil(this::loaded, 5000));
        assertEquals(View.GONE, fragment.iv_health_score_questionnaires.getVisibility());
    }

    @Test
    public void healthScoreIsSyncedShownAndOpensItsScreens() throws Exception {
        // The first start after signing in: the info call stores the flag.
        socio.put("isActiveHealthScore", true);
        show();
        assertTrue(AppHost.runUntil(() -> fragment.tv_metabolic_age_value != null
                && "34".equals(fragment.tv_metabolic_age_value.getText().toString()), 5000));
        assertEquals(View.VISIBLE, fragment.container_main_view_healthscore.getVisibility());
        assertEquals("ASISTENTE", fragment.txt_title_train.getText().toString());
        assertEquals("31", fragment.tv_biological_age_value.getText().toString());
        assertEquals(75, ((ProgressBar) fragment.circle_multi_progress_bars.getChildAt(0)).getProgress());
        // The score number is checked only after two seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("45", fragment.tv_health_score_value.getText().toString());

        assertEquals(HealthScoreMainActivity.class.getName(),
                clickAndNextStarted(fragment.circle_multi_progress_bars).getComponent().getClassName());
        Intent pending = clickAndNextStarted(fragment.iv_health_score_questionnaires);
        assertEquals(MyQuestionnairesActivity.class.getName(), pending.getComponent().getClassName());
        // The bell opens the questionnaire list filtered to pending ones.
        assertEquals("PENDING", pending.getStringExtra("FILTER"));
    }

    @Test
    public void recentHealthScoreIsNotSyncedAgainAndNoPendingFormsLeavesTheBellInert() throws Exception {
        socio.put("isActiveHealthScore", true);
        // A stored score with a current LastSyncTime must be shown as it is: metabolic age 50, and
        // progress 10 of a maximum of 20 gives a bar at 50. The value is checked again after 500
        // ms, so a new sync may not replace it.
        session.getJSONObject("PreferenciaLogin").put("isActiveHealthScore", true);
        session.put("HealthScorePreferences", new JSONObject()
                .put("Data", "{progress: 10, maxScore: 20, metabolicAge: 50, biologicalAge: 48, categories: [{pendingForms: []}]}")
                .put("LastSyncTime", System.currentTimeMillis()));
        show();
        assertTrue(AppHost.runUntil(() -> "50".equals(fragment.tv_metabolic_age_value.getText().toString()), 5000));
        AppHost.runFor(500);
        assertEquals("50", fragment.tv_metabolic_age_value.getText().toString());
        assertEquals(50, ((ProgressBar) fragment.circle_multi_progress_bars.getChildAt(0)).getProgress());
        // With no pending forms, tapping the bell starts nothing.
        assertNull(clickAndNextStarted(fragment.iv_health_score_questionnaires));
    }

    @Test
    public void termsDialogAcceptSendsChoiceAndAcceptanceThenStoresIt() throws Exception {
        session.getJSONObject("PreferenciaLogin").put("aceptada_lopd", false).put("NEmail", true);
        // A stored centre text replaces the default terms text, which the cancel test expects when
        // none is stored.
        session.put("InfoLopd", new JSONObject().put("lopd", "Texto del centro"));
        show();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(dialog).contains("Texto del centro"));
        android.widget.CheckBox check = dialog.findViewById(R.id.cb_notification_lopd);
        // The box starts checked from NEmail; unchecking it must send wantPreference 0 to the
        // server at once.
        assertTrue(check.isChecked());
        check.performClick();
        assertTrue(AppHost.runUntil(() -> home.optInt("wantPreference", -1) == 0, 5000));
        // OK must record lopdAccepted on the server and store aceptada_lopd as true in the login
        // preferences.
        dialog.findViewById(R.id.btn_ok_lopd).performClick();
        assertTrue(AppHost.runUntil(() -> home.optBoolean("lopdAccepted")
                && activity.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).getBoolean("aceptada_lopd", false), 5000));
        // Accepting sends the choice left in the dialog: still no notifications.
        AppHost.runFor(500);
        assertEquals(0, home.optInt("wantPreference", -1));
    }

    @Test
    public void termsDialogCancelLogsOutClearsDataAndOpensLogin() throws Exception {
        session.getJSONObject("PreferenciaLogin").put("aceptada_lopd", false);
        show();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(dialog).contains(activity.getString(R.string.terminos_condiciones)));
        // Cancel must log the member out on the server, leave the stored token empty and open the
        // login screen.
        dialog.findViewById(R.id.btn_cancel_lopd).performClick();
        assertTrue(AppHost.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginTg.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.state.getJSONArray("members").getJSONObject(0).optBoolean("loggedIn", true));
        assertEquals("", activity.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).getString("accessToken", ""));
    }

    @Test
    public void aNewAdOpensTheAdScreenOnceAndIsRecorded() throws Exception {
        // Without a stored ad status, the server's ad counts as new: the ad screen opens and the
        // host activity finishes.
        session.remove("PREFS_STATUS_ADS");
        show();
        assertTrue(AppHost.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AdsActivity ads = org.robolectric.Robolectric.buildActivity(AdsActivity.class, ad).setup().get();
        // Back on the ad opens the main screen again.
        ads.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(ads).getNextStartedActivity().getComponent().getClassName());

        // The second show() must open nothing, even after 500 ms, because the ad was recorded the
        // first time.
        show();
        assertTrue(AppHost.runUntil(this::loaded, 5000));
        AppHost.runFor(500);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
