/*
 * Posts one weighing measurement to the service endpoint through Volley. Token, centre id and
 * member id are read once from the "PreferenciaLogin" preferences when the object is built, so an
 * instance keeps those values after a later login. Each send first cancels queued requests tagged
 * "send_weighing", then posts a body built from the scale result and the Weighings record, and
 * passes the reply to the caller's callback wrapped in SendWeighingCallback. The daily calories
 * value depends on the activity type read from UserFormPreferences at send time.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Api;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.UnitsFunctions;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.IHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Dbo.Weighings;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Preferences.UserFormPreferences;
import com.ebelter.scaleblesdk.model.MeasureResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SendWeighingApiCallManager implements ISendWeighingCallManager {

    /**
     * Rebuilt on every send from the base URL and endpoint string resources.
     */
    private String urlGetSendWeighing = "";
    /**
     * The same tag marks the posted request and is what cancelSendWeighing cancels, so the two
     * must stay equal.
     */
    private String TASK_SEND_WEIGHING = "send_weighing";
    private final String token;
    private final int idCenter;
    private final String idMember;
    /**
     * Multipliers on the formatted TMB value for daily calories: for example 1500 gives 1800 when
     * normal and 2325 when sport.
     */
    private final double SEDENTARY_INDEX = 1.20;
    private final double SPORTS_INDEX = 1.55;

    public SendWeighingApiCallManager(){
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(
                "PreferenciaLogin", Context.MODE_PRIVATE);
        // Missing values become an empty token, centre -1 and an empty member id.
        this.token = prefs.getString("accessToken", "");
        this.idCenter = prefs.getInt("idCentro", -1);
        this.idMember = prefs.getString("idSocio","");
    }

    @Override
    public void sendWeighing(ISendWeighingCallback callback, Weighings weighings, MeasureResult scaleResult) {
        // Any exception, including a JSONException from prepareParams, is printed and swallowed;
        // if it happens before the request is built, the callback is never invoked.
        try{
            urlGetSendWeighing = ClassApplication.getContext().getResources().getString(R.string.url_base_servicios)
                    + ClassApplication.getContext().getResources().getString(R.string.endpoint_send_weighing);

            // Cancelling first drops any earlier unfinished send with the same tag.
            cancelSendWeighing();
            JSONObject params = prepareParams(weighings, scaleResult);

            IHeaders headers = new DefaultHeaders(token, idCenter);
            VolleyRequest vr = new VolleyRequest(new SendWeighingCallback(callback));
            vr.postAsync(urlGetSendWeighing, params, headers, false, TASK_SEND_WEIGHING);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void cancelSendWeighing() {
        try{
            ClassApplication.getInstance().getRequestQueue().cancelAll(TASK_SEND_WEIGHING);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Función que prepara los parametros
     */
    private JSONObject prepareParams(Weighings weighings, MeasureResult scaleResult) throws JSONException {
        JSONObject params = new JSONObject();

        // Token and centre id go in the body as well as in the headers.
        params.put("accessToken", token);
        params.put("idCentro", idCenter);

        JSONObject medida = new JSONObject();
        // Weight and lean mass come straight from the scale result; the other measures pass
        // through formatDecimal.
        medida.put("Peso", scaleResult.getWeight());
        medida.put("MasaOsea", UnitsFunctions.formatDecimal(weighings.getMassBone()));
        medida.put("IMC", UnitsFunctions.formatDecimal(weighings.getImc()));
        medida.put("EdadMetabolica", 0);
        medida.put("MasaMagra", scaleResult.getMuscleVolume());
        medida.put("Agua", UnitsFunctions.formatDecimal(weighings.getWater()));
        // Sport is assumed whenever the normal flag is false; the stored sport flag is not
        // consulted here.
        if(isNormalActivityType()) {
            medida.put("CaloriasDiarias", UnitsFunctions.formatDecimal(weighings.getTmd()) * SEDENTARY_INDEX);
        } else {
            medida.put("CaloriasDiarias", UnitsFunctions.formatDecimal(weighings.getTmd()) * SPORTS_INDEX);
        }
        medida.put("MasaGrasa", UnitsFunctions.formatDecimal(weighings.getMassFat()));
        medida.put("Adiposidad", UnitsFunctions.formatDecimal(weighings.getAdiposity()));
        medida.put("ValoracionFisica", 0);
        // The same value as above, without a multiplier.
        medida.put("TMB", UnitsFunctions.formatDecimal(weighings.getTmd()));
        medida.put("IdAsignada", 0);
        medida.put("Fecha", weighings.getDateScale());
        medida.put("Valoracion", "0");
        // Built by string concatenation rather than JSONObject, so if formatDecimal yields 18.5
        // the value is the text {protein:18.5} with an unquoted key.
        medida.put("BasculaJSON", "{protein:"+ UnitsFunctions.formatDecimal(weighings.getProtein()) +"}");
        medida.put("PesajeBascula", "1");
        medida.put("IdMonitorValidacionTarea", 0);
        medida.put("TipoPesaje", 5);
        params.put("Medida", medida);

        return params;
    }

    //Función que obtiene un booleano que indica si el tipo de actividad del usuario es normal, es
    //decir, que no realiza deporte.
    @Override
    public boolean isNormalActivityType() {
        // Reads the preference file on every call.
        return UserFormPreferences.isNormalActivityType();
    }

    //Función que obtiene un booleano que indica si el tipo de actividad del usuario es deportiva.
    @Override
    public boolean isSportActivityType() {
        return UserFormPreferences.isSportActivityType();
    }
}
