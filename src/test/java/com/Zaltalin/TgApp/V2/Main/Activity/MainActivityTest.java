/*
 * Tests the main screen on Robolectric against the stub server, and in some tests a real chat
 * server. launch seeds a session and builds the activity. select calls the navigation handler and
 * idles the main looper so the fragment transaction completes. started polls and drains the
 * started intents for the first one that matches. The tests cover the menu and header for each
 * login type and the centre's permissions, the redirects at start to login, onboarding and
 * surveys, external apps, push intents, and the connection of the chat singleton on resume and its
 * closing on logout.
 */
package com.Zaltalin.TgApp.V2.Main.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.SalirFragment;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab.ActivitiesTabFragment;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.SmackXmpp;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.ChatPreferences;
import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;
import com.Zaltalin.TgApp.V2.Induction.View.Activity.InductionQuestionnaire;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Activity.SurveyLauncherActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Fragment.MyActivityFragment;
import com.Zaltalin.TgApp.V2.NewMeVideos.Fragment.NewMeVideosFragment;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.ConfigurationTabFragment;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.UserTabFragment;
import com.Zaltalin.TgApp.V2.Staff.Training.Activity.SelectMembersActivity;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.view.StaffCheckingFragmentV2;

import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The session is written in lenient JSON, with unquoted keys and single quotes, which
     * JSONObject parses. MEMBER has accepted the terms and has an email, which the header shows.
     */
    private static final String MEMBER = "{PreferenciaLogin: {accessToken: 'member-token-1001', idCentro: 1, idSocio: '1001',"
            + " email: 'lucia@example.com', aceptada_lopd: true}}";
    /**
     * CHAT_MEMBER adds the member chat permission and stored chat credentials, which the chat
     * tests need to connect on resume.
     */
    private static final String CHAT_MEMBER = "{PreferenciaLogin: {accessToken: 'member-token-1001', idCentro: 1, idSocio: '1001',"
            + " aceptada_lopd: true}, InfoMenu: {chatSocios: true},"
            + " ChatPreferences: {userJid: 'tgtester@localhost', userPassword: 'tgsecret'}}";

    private StubServer server;
    /**
     * The stub's state for centre 1. Tests change its menu flags and links before or after launch
     * to vary what the screen receives.
     */
    private JSONObject centre;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        centre = server.state.getJSONObject("main").getJSONObject("centres").getJSONObject("1");
    }

    /** A main screen resumed after its answers arrived may have signed in to the chat. */
    @After
    public void tearDown() {
        // The chat client is a singleton, so its connection would otherwise carry into the next
        // test.
        SmackXmpp.getInstance().disconnect();
    }

    private MainActivity launch(String session, Intent intent) throws Exception {
        // Seeding happens before the build, so onCreate reads this session.
        AppHost.seedSession(new JSONObject(session));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MenuItem item(MainActivity activity, int id) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    private static Fragment select(MainActivity activity, int id) {
        // Calls the handler directly instead of opening the drawer. The idle runs the pending
        // transaction, so findFragmentById returns the new fragment.
        activity.onNavigationItemSelected(item(activity, id));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The first activity started from the screen that matches, waiting for it; null if none. */
    private static Intent started(MainActivity activity, Predicate<Intent> match) {
        // A one-element array lets the lambda store the result.
        Intent[] found = new Intent[1];
        AppHost.runUntil(() -> {
            // Each queued intent that does not match is consumed and dropped, and the loop stops
            // at the first match.
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                found[0] = match.test(next) ? next : null;
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    private static Predicate<Intent> screen(Class<?> cls) {
        // Implicit intents have no component and never match.
        return intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName());
    }

    private static String header(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    @Test
    public void memberGetsTheMenuOfTheirPermissionsHeaderAndHomeTabAndEachOptionOpensItsSection() throws Exception {
        // Turns calendar on and videos off in the centre's menu before launch, so the visibility
        // checks below reflect these flags.
        centre.getJSONObject("menu").put("calendar", true).put("newMeVideos", false);
        MainActivity activity = launch(MEMBER, null);
        ImageView photo = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.img_nav_header_photo);
        // Each poll advances the main looper by 10 ms so posted work runs. The wait ends when the
        // server's menu has been applied, making the schedule item visible, and the header photo
        // has been decoded into a bitmap.
        assertTrue(AppHost.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return item(activity, R.id.nav_schedule).isVisible() && photo.getDrawable() instanceof BitmapDrawable;
        }, 10000));
        assertEquals("Lucía Martín Gómez", header(activity, R.id.txt_nav_header_name));
        assertEquals("lucia@example.com", header(activity, R.id.txt_nav_header_subtitle));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof UserTabFragment);

        assertTrue(item(activity, R.id.nav_calendar).isVisible());
        assertTrue(item(activity, R.id.nav_gofitplus).isVisible());
        assertFalse(item(activity, R.id.nav_newme_videos).isVisible());
        assertFalse(item(activity, R.id.nav_achievements).isVisible());
        assertFalse(item(activity, R.id.group_menu_staff).isVisible());
        assertFalse(item(activity, R.id.group_menu_custom).isVisible());

        assertTrue(select(activity, R.id.nav_schedule) instanceof ActivitiesTabFragment);
        assertTrue(select(activity, R.id.nav_daily_training) instanceof MyActivityFragment);
        // The videos item is hidden, yet selecting it directly still opens its fragment.
        assertTrue(select(activity, R.id.nav_newme_videos) instanceof NewMeVideosFragment);
        assertTrue(select(activity, R.id.nav_settings) instanceof ConfigurationTabFragment);

        shadowOf(activity).clickMenuItem(R.id.menu_main_email);
        // The email option sends a mailto intent to the centre's reception address.
        assertEquals("mailto:recepcion@centro.example", started(activity, i -> Intent.ACTION_SENDTO.equals(i.getAction())).getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_main_logout);
        shadowOf(Looper.getMainLooper()).idle();
        // Logout from a member session swaps the container to the exit fragment after the looper
        // is idled.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SalirFragment);
    }

    @Test
    public void staffGetTheStaffMenuAndHeaderAndNobodySignedInGetsTheLogin() throws Exception {
        // An empty session has no login, so the screen starts the login and finishes itself.
        MainActivity nobody = launch("{}", null);
        assertNotNull(started(nobody, screen(LoginTg.class)));
        assertTrue(nobody.isFinishing());

        // Staff permissions come from the stored StaffMenu flags, and the header comes from the
        // stored name, surname and centre.
        MainActivity activity = launch("{LOGIN_STAFF: {TOKEN: 'staff-token-501', ID_CENTRO: 1, ID: 501, NOMBRE: 'Carlos',"
                + " APELLIDOS: 'Ruiz', CENTRO: 'Centro Norte', CHAT: false}, StaffMenu: {Reservas: true, BEmpAsist: false}}", null);
        // No server wait is needed here, only an idle of the looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Carlos Ruiz", header(activity, R.id.txt_nav_header_name));
        assertEquals("Centro Norte", header(activity, R.id.txt_nav_header_subtitle));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof StaffCheckingFragmentV2);
        assertTrue(item(activity, R.id.nav_checkin).isVisible());
        assertTrue(item(activity, R.id.nav_attendance_staff).isVisible());
        assertFalse(item(activity, R.id.nav_capacity_staff).isVisible());
        // CHAT is false for this staff login, which hides the chat entry.
        assertFalse(item(activity, R.id.nav_chat_notification).isVisible());
        assertFalse(item(activity, R.id.group_menu_tg).isVisible());
        assertFalse(item(activity, R.id.nav_settings).isVisible());
        // Staff training opens an activity instead of a fragment.
        select(activity, R.id.nav_staff_training);
        assertNotNull(started(activity, screen(SelectMembersActivity.class)));
    }

    @Test
    public void evoAndCustomLoginTypesGetTheirOwnMenus() throws Exception {
        // An Evo login opens a plain screen titled EVO. With no name stored, the header falls back
        // to the app name.
        MainActivity evo = launch("{DatosLoginEvo: {Token: 'evo-token-1001'}}", null);
        assertEquals("EVO", started(evo, screen(PlainScreenActivity.class)).getStringExtra(PlainScreenActivity.EXTRA_TITLE));
        assertEquals("TgApp", header(evo, R.id.txt_nav_header_name));
        assertTrue(item(evo, R.id.nav_evo).isVisible());
        assertFalse(item(evo, R.id.nav_home).isVisible());

        // MEMBER contains "}}" only at its end, so the replacement appends the login type inside
        // the outer object.
        MainActivity custom = launch(MEMBER.replace("}}", "}, TYPE_LOGIN_SELECT: {TYPE_LOGIN_SELECT: 'CUSTOM'}}"), null);
        // The custom menu is applied asynchronously, so the test waits for one of its items.
        assertTrue(AppHost.runUntil(() -> item(custom, R.id.nav_contact_custom).isVisible(), 10000));
        assertTrue(item(custom, R.id.nav_training_custom).isVisible());
        assertFalse(item(custom, R.id.nav_promotions_custom).isVisible());
        assertFalse(item(custom, R.id.group_menu_tg).isVisible());
    }

    @Test
    public void startOpensTheInductionQuestionnaireElseTheSurveyOfItsTypeElseTheDueLoyaltySurvey() throws Exception {
        // The three placeholders are, in order, onboarding active, onboarding answered, and the
        // typed survey flag. The loyalty flag is always true.
        String login = "{PreferenciaLogin: {accessToken: 'member-token-1001', idCentro: 1, idSocio: '1001', aceptada_lopd: true,"
                + " isActiveOnboarding: %s, isAnsweredOnboarding: %s}, Encuesta: {encuestaFidelizacion: true, encuestaTG: %s,"
                + " tipoEncuestaTG: 'resultados', datosEncuestaTG: '[7]'}}";
        // Active, unanswered onboarding wins over both surveys.
        assertNotNull(started(launch(String.format(login, true, false, true), null), screen(InductionQuestionnaire.class)));

        // Onboarding active and answered: no survey at all
        MainActivity answered = launch(String.format(login, true, true, true), null);
        assertNull(started(answered, screen(SurveyLauncherActivity.class).or(screen(PlainScreenActivity.class))));

        // With onboarding off, the typed survey opens a plain screen titled from the type
        // resultados, and datosEncuestaTG is passed unchanged as polls.
        Intent survey = started(launch(String.format(login, false, true, true), null), screen(PlainScreenActivity.class));
        assertEquals("Resultados de la encuesta", survey.getStringExtra(PlainScreenActivity.EXTRA_TITLE));
        assertEquals("[7]", survey.getStringExtra("polls"));

        // Without the typed survey, the due loyalty survey opens the launcher.
        assertNotNull(started(launch(String.format(login, false, true, false), null), screen(SurveyLauncherActivity.class)));
    }

    @Test
    public void theUserInfosPendingSurveyOfATypeOpensAtTheNextStart() throws Exception {
        // This member has no survey in the seeded session.
        String member = "{PreferenciaLogin: {accessToken: 'member-token-1002', idCentro: 1, idSocio: '1002', aceptada_lopd: true,"
                + " isActiveOnboarding: false}}";
        MainActivity first = launch(member, null);
        // The item with id 1000 is used as the sign that the first start has handled the server's
        // answers.
        assertTrue(AppHost.runUntil(() -> item(first, 1000) != null, 10000));
        // The second start with the same seed opens a survey, and its polls [12] can only come
        // from what the first start stored from the server.
        Intent survey = started(launch(member, null), screen(PlainScreenActivity.class));
        assertEquals("Resultados de la encuesta", survey.getStringExtra(PlainScreenActivity.EXTRA_TITLE));
        assertEquals("[12]", survey.getStringExtra("polls"));
    }

    @Test
    public void externalAppsOpenTheirAppOrStorePageGofitplusItsLinkAndPushesTheChatOrNotifications() throws Exception {
        MainActivity activity = launch(MEMBER, null);
        assertTrue(AppHost.runUntil(() -> item(activity, 1000) != null, 10000));
        // The item with id 1000 is the external app entry received from the server.
        assertEquals("TG Training", item(activity, 1000).getTitle().toString());
        activity.onNavigationItemSelected(item(activity, 1000));
        // With no app installed, selecting the entry opens its store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.tgtraining",
                started(activity, i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());

        // Registers a launcher activity for the package in the shadow package manager, so the app
        // looks installed and the same entry now launches it by component.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.tgtraining";
        app.activityInfo.name = "com.example.tgtraining.Start";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.tgtraining"), app);
        activity.onNavigationItemSelected(item(activity, 1000));
        assertNotNull(started(activity, i -> i.getComponent() != null && i.getComponent().getPackageName().equals("com.example.tgtraining")));

        select(activity, R.id.nav_gofitplus);
        // The link carries the centre and the member id.
        assertEquals("http://localhost:8089/gofitplus/centro-1?idSocio=1001",
                started(activity, i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());
        // Removing the link after launch changes the result, so the link is looked up each time
        // the option is chosen.
        centre.remove("gofitplusUrl");
        select(activity, R.id.nav_gofitplus);
        assertTrue(AppHost.runUntil(() -> "Gofitplus no está disponible en tu centro".equals(ShadowToast.getTextOfLatestToast()), 5000));

        Intent chatPush = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("pushType", 1).putExtra("pushMessageId", "42");
        // pushType 1 opens the chat, with idChat taken from pushMessageId.
        Intent chat = started(launch(MEMBER, chatPush), screen(PlainScreenActivity.class));
        assertEquals("Chat", chat.getStringExtra(PlainScreenActivity.EXTRA_TITLE));
        assertEquals("42", chat.getStringExtra("idChat"));
        // Here pushType 2 opens the notifications screen.
        Intent otherPush = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pushType", 2);
        assertEquals("Notificaciones", started(launch(MEMBER, otherPush), screen(PlainScreenActivity.class))
                .getStringExtra(PlainScreenActivity.EXTRA_TITLE));
    }

    /** Needs the chat server of .ci/run: prosody on localhost with the account tgtester@localhost. */
    @Test
    public void chatConnectsOnResumeWithPermissionAndCredentialsAndLogoutDisconnectsAndWipesIt() throws Exception {
        // Disconnects and waits first, so the connect check below cannot pass on an earlier
        // connection.
        SmackXmpp.getInstance().disconnect();
        assertTrue(AppHost.runUntil(() -> !SmackXmpp.getInstance().isConnectedInChatServer(), 10000));
        MainActivity activity = launch(CHAT_MEMBER, null);
        // The connection uses the real network, hence the longer wait.
        assertTrue(AppHost.runUntil(SmackXmpp.getInstance()::isConnectedInChatServer, 20000));

        shadowOf(activity).clickMenuItem(R.id.menu_main_logout);
        assertNotNull(started(activity, screen(LoginTg.class)));
        assertTrue(AppHost.runUntil(() -> !SmackXmpp.getInstance().isConnectedInChatServer(), 10000));
        // Logout disconnects the chat and wipes the stored account id to an empty string.
        assertEquals("", new ChatPreferences(activity).getUserJid());

        // Staff sign in with their login's chat account, and their logout closes it too
        MainActivity staff = launch("{LOGIN_STAFF: {TOKEN: 'staff-token-501', ID_CENTRO: 1, ID: 501, CHAT: true,"
                + " LOGIN_CHAT: 'tgtester@localhost', PASS_CHAT: 'tgsecret'}}", null);
        assertTrue(AppHost.runUntil(SmackXmpp.getInstance()::isConnectedInChatServer, 20000));
        shadowOf(staff).clickMenuItem(R.id.menu_main_logout);
        assertNotNull(started(staff, screen(LoginTg.class)));
        assertTrue(AppHost.runUntil(() -> !SmackXmpp.getInstance().isConnectedInChatServer(), 10000));
    }

    /** Needs the chat server too: the logout of refused terms on the home tab closes the chat as well. */
    @Test
    public void refusingTheTermsLogsOutAndDisconnectsTheChat() throws Exception {
        // Refusing the terms still lets the chat connect on resume before the terms dialog shows.
        MainActivity refusing = launch(CHAT_MEMBER.replace("aceptada_lopd: true", "aceptada_lopd: false"), null);
        assertTrue(AppHost.runUntil(SmackXmpp.getInstance()::isConnectedInChatServer, 20000));
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_lopd) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_lopd).performClick();
        assertNotNull(started(refusing, screen(LoginTg.class)));
        assertTrue(AppHost.runUntil(() -> !SmackXmpp.getInstance().isConnectedInChatServer(), 10000));
    }

    /** Needs the chat server too: without the disconnect, the sign-in would succeed after the logout. */
    @Test
    public void aLogoutWhileTheChatSignsInCancelsTheSignIn() throws Exception {
        // The chat's thread is held, so that the sign-in asked on resume is still pending at the logout
        Field field = SmackXmpp.class.getDeclaredField("executor");
        field.setAccessible(true);
        ExecutorService chatThread = (ExecutorService) field.get(SmackXmpp.getInstance());
        CountDownLatch hold = new CountDownLatch(1);
        // The await is bounded, so a failure cannot hang the executor forever.
        chatThread.submit(() -> hold.await(20, TimeUnit.SECONDS));
        MainActivity activity = launch(CHAT_MEMBER, null);
        shadowOf(activity).clickMenuItem(R.id.menu_main_logout);
        assertNotNull(started(activity, screen(LoginTg.class)));

        // The listener is added only after the logout, so it counts only connections created by
        // the held sign-in.
        AtomicInteger connections = new AtomicInteger();
        ConnectionCreationListener count = connection -> connections.incrementAndGet();
        XMPPConnectionRegistry.addConnectionCreationListener(count);
        hold.countDown();
        // Waits for an empty task queued behind the held one, so the pending sign-in has had its
        // turn before the count is read.
        chatThread.submit(() -> { }).get();
        XMPPConnectionRegistry.removeConnectionCreationListener(count);
        // No connection was created, so the logout cancelled the queued sign-in.
        assertEquals(0, connections.get());
    }
}
