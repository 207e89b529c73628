/*
 * Robolectric tests for the settings tab's seven-row list, shown in a bare host after the login is
 * seeded into the session. Each row starts a screen, opens a URL in the browser, or shows a dialog
 * whose text is read back. The StubServer records download-my-data requests in its state; setUp
 * keeps that array so the tests can count requests. Tests change the email or centre in the login
 * before show(), which seeds the session from it.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.ChangeDataSourceActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Activity.SyncSettingsActivity;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.CentersWithSpecialPermits;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ChangePasswordActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTabFragmentTest {

    private JSONArray downloadRequests;
    private JSONObject login;
    private AppCompatActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        StubServer server = AppHost.startServer();
        // Tests read this array after clicks; its length counts the download requests the server
        // has received.
        downloadRequests = server.state.getJSONObject("userTab").getJSONArray("downloadRequests");
        // The login has an email and centre 1; the last test removes the email and switches the
        // centre before calling show().
        login = new JSONObject("{accessToken: 'member-token-1001', idCentro: 1, idSocio: '1001', email: 'lucia@example.com'}");
    }

    private void show() throws Exception {
        AppHost.seedSession(new JSONObject().put("PreferenciaLogin", login));
        ConfigurationTabFragment fragment = new ConfigurationTabFragment();
        activity = AppHost.showFragment(fragment);
        list = fragment.getView().findViewById(R.id.lv_configuration);
        // Lays the rows out, so that they can be clicked.
        list.measure(0, 0);
        // measure(0, 0) passes unspecified measure specs; the layout then gives the list a fixed
        // box.
        list.layout(0, 0, 480, 2000);
    }

    private Intent click(int position) {
        shadowOf(list).performItemClick(position);
        // Returns the next started activity, or null for the rows that only show a dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog exists or it was dismissed, so a contains check fails instead
        // of throwing.
        return dialog != null && dialog.isShowing() ? AppHost.texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void settingsTabListsTheOptionsAndOpensTheirScreens() throws Exception {
        show();
        assertEquals(7, list.getAdapter().getCount());
        assertTrue(AppHost.texts(list).toString().startsWith("[FUENTE DE DATOS, Elige de dónde"));
        assertEquals(ChangeDataSourceActivity.class.getName(), click(0).getComponent().getClassName());
        assertEquals(SyncSettingsActivity.class.getName(), click(1).getComponent().getClassName());
        Intent password = click(2);
        assertEquals(ChangePasswordActivity.class.getName(), password.getComponent().getClassName());
        // At xhdpi the password screen gets no MDPI extra; the mdpi test below expects it set to
        // true.
        assertFalse(password.hasExtra("MDPI"));
        Intent privacy = click(4);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.url_privacy_policy), privacy.getDataString());
        click(5);
        assertTrue(dialogText().contains(activity.getString(R.string.txt_modal_unsuscribe)));
        click(6);
        assertTrue(dialogText().contains(activity.getString(R.string.txt_modal_rigth_to_oblivion)));
    }

    @Test
    @Config(qualifiers = "mdpi")
    public void mediumDensityOpensTheMdpiChangePassword() throws Exception {
        show();
        assertTrue(click(2).getBooleanExtra("MDPI", false));
    }

    @Test
    public void downloadMyDataAsksTheServerOnceAndThenShowsTheMessage() throws Exception {
        show();
        click(3);
        // Two quick taps must send only one request; the message appears once the server has
        // answered.
        click(3);
        String message = activity.getString(R.string.txt_modal_download_my_data_with_email);
        assertTrue(AppHost.runUntil(() -> dialogText().contains(message), 5000));
        assertEquals(1, downloadRequests.length());
        // The request carries the login's email.
        assertEquals("lucia@example.com", downloadRequests.getJSONObject(0).getString("email"));
    }

    @Test
    public void withoutEmailDownloadOnlyShowsTheMessageAndGoFitCentresGetTheirText() throws Exception {
        login.remove("email");
        login.put("idCentro", CentersWithSpecialPermits.ID_CENTER_GOFIT_EVERYWHERE);
        show();
        click(3);
        String message = activity.getString(R.string.txt_modal_download_my_data_without_email);
        assertTrue(dialogText().contains(message));
        // Each tap shows the message.
        ShadowDialog.getLatestDialog().dismiss();
        click(3);
        assertTrue(dialogText().contains(message));
        // 300 ms gives any request time to reach the server; with no email, none may arrive.
        AppHost.runFor(300);
        assertEquals(0, downloadRequests.length());
        // For this centre, row 6 must show the centre-specific unsubscribe text.
        click(6);
        assertTrue(dialogText().contains(activity.getString(R.string.txt_modal_unsuscribe_gofit)));
    }
}
