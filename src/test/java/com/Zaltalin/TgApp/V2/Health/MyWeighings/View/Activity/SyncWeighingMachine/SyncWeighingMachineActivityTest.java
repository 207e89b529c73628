package com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.SyncWeighingMachine;

import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.ebelter.scaleblesdk.model.MeasureResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncWeighingMachineActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.seedSession("example/member.json");
    }

    /** Weighs 81 kg (20 % fat) with the form's answers and waits for the screen's answer. */
    private String weigh(boolean man, boolean normal) throws Exception {
        AppHost.seedSession(new JSONObject().put("InfoUserForm", new JSONObject()
                .put("AGE", "30").put("HEIGHT", "180")
                .put("GENDER_MAN", man).put("GENDER_WOMMAN", !man)
                .put("NORMAL_ACTIVITY_TYPE", normal).put("SPORT_ACITIVITY_TYPE", !normal)));
        SyncWeighingMachineActivity activity = Robolectric.buildActivity(SyncWeighingMachineActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_weighing_status);
        assertEquals(activity.getString(R.string.txt_weighing_waiting), status.getText().toString());

        activity.onMeasureResult(new MeasureResult(81, 20, 55, 60, 3.1, 17));
        String sending = activity.getString(R.string.txt_weighing_sending);
        assertTrue(AppHost.runUntil(() -> !status.getText().toString().equals(sending), 5000));
        return status.getText().toString();
    }

    private JSONObject stored(int index) {
        return server.state.optJSONObject("weighings").optJSONArray("1001").optJSONObject(index);
    }

    @Test
    public void aMeasurementIsSentAsAWeighingAndStoredForTheMember() throws Exception {
        assertEquals("Pesaje guardado", weigh(true, true));
        JSONObject medida = stored(0);
        assertEquals(81, medida.getDouble("Peso"), 1e-9);
        assertEquals(60, medida.getDouble("MasaMagra"), 1e-9);
        // IMC 81 / 1,80^2
        assertEquals(25.0, medida.getDouble("IMC"), 1e-9);
        assertEquals(16.2, medida.getDouble("MasaGrasa"), 1e-9);
        assertEquals(55.0, medida.getDouble("Agua"), 1e-9);
        // Mifflin-St Jeor, man: 810 + 1125 - 150 + 5; normal activity x 1,20
        assertEquals(1790, medida.getDouble("TMB"), 1e-9);
        assertEquals(2148, medida.getDouble("CaloriasDiarias"), 1e-6);
    }

    @Test
    public void basalRateAndDailyCaloriesFollowGenderAndActivityType() throws Exception {
        weigh(false, false);
        JSONObject medida = stored(0);
        // Mifflin-St Jeor, woman: 810 + 1125 - 150 - 161; sport x 1,55
        assertEquals(1624, medida.getDouble("TMB"), 1e-9);
        assertEquals(2517.2, medida.getDouble("CaloriasDiarias"), 1e-6);
    }

    @Test
    public void theServersErrorIsShownAndNothingIsStored() throws Exception {
        AppHost.seedSession(new JSONObject().put("PreferenciaLogin", new JSONObject().put("accessToken", "expired")));
        assertEquals("La sesión ha caducado: vuelve a iniciar sesión", weigh(true, true));
        assertNull(server.state.optJSONObject("weighings"));
    }
}
