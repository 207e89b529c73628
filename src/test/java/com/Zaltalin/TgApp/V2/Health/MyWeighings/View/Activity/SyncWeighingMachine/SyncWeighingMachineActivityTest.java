/*
 * Runs the weighing sync screen against a file-backed scale and the stub server. weigh seeds the
 * form's answers, writes a measurement file and points WeighingScale at it. It then waits until
 * the status text leaves both the waiting and the sending text. The stored record is read from the
 * stub's weighings under the member key "1001". The checks cover the values taken from the scale,
 * the derived BMI and fat mass, and a basal rate and daily calories that depend on gender and
 * activity type.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.SyncWeighingMachine;

import android.widget.TextView;

import com.Zaltalin.TgApp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import apphost.AppHost;
import devicescale.WeighingScale;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncWeighingMachineActivityTest {

    private StubServer server;

    /**
     * Gives each test a scratch folder for the measurement file, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.seedSession("example/member.json");
        // The scale's file is static state, so it is cleared; a screen built without weigh then
        // finds no measurement.
        WeighingScale.setWeighingFile(null);
    }

    /** Weighs 81 kg on the scale (22,3 % fat, bone 2,6 kg) with the form's answers and waits for the screen's answer. */
    private String weigh(boolean man, boolean normal) throws Exception {
        // Age 30 and height 180 cm feed the BMI and the basal rate. The gender and activity flags
        // are set as opposites of each other.
        AppHost.seedSession(new JSONObject().put("InfoUserForm", new JSONObject()
                .put("AGE", "30").put("HEIGHT", "180")
                .put("GENDER_MAN", man).put("GENDER_WOMMAN", !man)
                .put("NORMAL_ACTIVITY_TYPE", normal).put("SPORT_ACITIVITY_TYPE", !normal)));
        File weighing = folder.newFile("weighing.properties");
        // One measurement as key=value lines, with dots for decimals.
        Files.write(weighing.toPath(), "weight=81\nfat=22.3\nwater=55\nmuscle=60\nbone=2.6\nprotein=17\n".getBytes());
        WeighingScale.setWeighingFile(weighing);
        SyncWeighingMachineActivity activity = Robolectric.buildActivity(SyncWeighingMachineActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_weighing_status);
        List<String> pending = Arrays.asList(activity.getString(R.string.txt_weighing_waiting), activity.getString(R.string.txt_weighing_sending));
        // Waiting ends on any other text, either the success message or the server's error.
        assertTrue(AppHost.runUntil(() -> !pending.contains(status.getText().toString()), 5000));
        return status.getText().toString();
    }

    private JSONObject stored(int index) {
        return server.state.optJSONObject("weighings").optJSONArray("1001").optJSONObject(index);
    }

    @Test
    public void theScalesMeasurementIsSentAsAWeighingAndStoredForTheMember() throws Exception {
        // With no weighing on the scale the screen waits
        SyncWeighingMachineActivity waiting = Robolectric.buildActivity(SyncWeighingMachineActivity.class).setup().get();
        // After 200 ms with no file, the status still shows the waiting text.
        AppHost.runFor(200);
        assertEquals(waiting.getString(R.string.txt_weighing_waiting),
                ((TextView) waiting.findViewById(R.id.tv_weighing_status)).getText().toString());

        assertEquals("Pesaje guardado", weigh(true, true));
        JSONObject medida = stored(0);
        // The weight is stored as measured.
        assertEquals(81, medida.getDouble("Peso"), 1e-9);
        // The scale's own tenths
        assertEquals(2.6, medida.getDouble("MasaOsea"), 1e-9);
        assertEquals(22.3, medida.getDouble("Adiposidad"), 1e-9);
        assertEquals(60, medida.getDouble("MasaMagra"), 1e-9);
        // IMC 81 / 1,80^2
        assertEquals(25.0, medida.getDouble("IMC"), 1e-9);
        // Fat mass is 81 × 22.3 % = 18.063, stored as 18.0 with one decimal.
        assertEquals(18.0, medida.getDouble("MasaGrasa"), 1e-9);
        assertEquals(55.0, medida.getDouble("Agua"), 1e-9);
        // Mifflin-St Jeor, man: 810 + 1125 - 150 + 5; normal activity x 1,20
        assertEquals(1790, medida.getDouble("TMB"), 1e-9);
        // Daily calories are the basal rate times the activity factor: 1790 × 1.20 = 2148.
        assertEquals(2148, medida.getDouble("CaloriasDiarias"), 1e-6);
    }

    @Test
    public void basalRateAndDailyCaloriesFollowGenderAndActivityType() throws Exception {
        weigh(false, false);
        JSONObject medida = stored(0);
        // Mifflin-St Jeor, woman: 810 + 1125 - 150 - 161; sport x 1,55
        assertEquals(1624, medida.getDouble("TMB"), 1e-9);
        // 1624 × 1.55 = 2517.2.
        assertEquals(2517.2, medida.getDouble("CaloriasDiarias"), 1e-6);
    }

    @Test
    public void theServersErrorIsShownAndNothingIsStored() throws Exception {
        // With an expired token the stub refuses the weighing. The status shows its message, and
        // no weighings object is ever created.
        AppHost.seedSession(new JSONObject().put("PreferenciaLogin", new JSONObject().put("accessToken", "expired")));
        assertEquals("La sesión ha caducado: vuelve a iniciar sesión", weigh(true, true));
        assertNull(server.state.optJSONObject("weighings"));
    }
}
