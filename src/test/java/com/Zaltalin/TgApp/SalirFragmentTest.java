/*
 * Tests SalirFragment, which logs the user out: each test seeds session preferences from JSON,
 * shows the fragment in a host activity against a StubServer, and checks the server state, the
 * preferences left behind, toasts, and whether the login activity was started. A member logout
 * marks the member logged out, drops the evo sessions and wipes the stored data. A refused or
 * failing call shows a toast and keeps the data. A staff logout opens the login at once and clears
 * the staff data.
 */
package com.Zaltalin.TgApp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScorePreferences;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalirFragmentTest {

    /**
     * Started fresh for each test; its state is JSON that the tests read and edit.
     */
    private StubServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    /**
     * True when the named preferences file has no entries, which also holds for a file never
     * written.
     */
    private static boolean empty(String prefs) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).getAll().isEmpty();
    }

    /**
     * Each call seeds the session and shows a new fragment in a new host, replacing activity, so
     * later checks look at the newest host.
     */
    private void logout(String session) throws Exception {
        AppHost.seedSession(new JSONObject(session));
        activity = AppHost.showFragment(new SalirFragment());
    }

    /**
     * Reading the next started activity removes it, so a second call sees the following one, or
     * null.
     */
    private boolean loginOpened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(LoginTg.class.getName());
    }

    @Test
    public void memberLogoutEndsTheSessionAndTheEvoOneWipesEverythingAndOpensTheLogin() throws Exception {
        logout("{PreferenciaLogin: {accessToken: 'member-token-1001', idCentro: 1, idSocio: '1001'},"
                + " DatosLoginEvo: {Token: 'evo-token-1001'}, InfoMenu: {chatSocios: true}, DataSourcePreferences: {x: 1},"
                + " ChatPreferences: {userJid: 'tgtester@localhost', userPassword: 'tgsecret'}, HealthScorePreferences: {LastSyncTime: 5000000000},"
                + " UnidadesMedida: {UnidadKg: 'lb', UnidadAltura: 'ft'}}");
        assertTrue(AppHost.runUntil(this::loginOpened, 10000));

        // The server's first member is marked logged out.
        assertFalse(server.state.getJSONArray("members").getJSONObject(0).getBoolean("loggedIn"));
        assertEquals(0, server.state.getJSONObject("main").getJSONArray("evoSessions").length());
        // HealthScorePreferences is checked separately below, through its getter reading 0.
        for (String prefs : new String[]{"PreferenciaLogin", "DatosLoginEvo", "InfoMenu", "ChatPreferences", "DataSourcePreferences", "UnidadesMedida"}) {
            assertTrue(prefs, empty(prefs));
        }
        assertEquals(0, HealthScorePreferences.getLastSyncTime());
    }

    @Test
    public void refusedOrFailedLogoutShowsTheToastAndKeepsEverything() throws Exception {
        // An expired token is expected to make the logout fail with msn_exception_logout as the
        // toast.
        logout("{PreferenciaLogin: {accessToken: 'expired-token', idCentro: 1}}");
        String refused = activity.getString(R.string.msn_exception_logout);
        assertTrue(AppHost.runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 10000));

        // A broken member list makes the server answer 500
        server.state.put("members", new JSONArray().put(JSONObject.NULL));
        logout("{PreferenciaLogin: {accessToken: 'member-token-1001', idCentro: 1}}");
        String error = activity.getString(R.string.msg_exception1_login);
        assertTrue(AppHost.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The second host never opened the login, and PreferenciaLogin still holds entries.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(empty("PreferenciaLogin"));
    }

    @Test
    public void staffLogoutMakesNoCallClearsTheStaffDataAndOpensTheLogin() throws Exception {
        logout("{LOGIN_STAFF: {TOKEN: 'staff-token-501', ID_CENTRO: 1}, StaffMenu: {Reservas: true},"
                + " PREFS_STAFF_PERMISSION_LOYALTY: {permisoPuntosStaff: 'true'}}");
        // Checked without waiting: the login must already be started when showFragment returns.
        assertTrue(loginOpened());
        assertTrue(empty("LOGIN_STAFF") && empty("StaffMenu") && empty("PREFS_STAFF_PERMISSION_LOYALTY"));
    }
}
