package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.GetPendingSurvey;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.IHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Pide al servidor la encuesta de fidelización pendiente del socio.
 */
public class GetPendingSurveyApiCallManager {

    private String TASK_GET_PENDING_SURVEY = "get_pending_survey";
    private final String token;
    private final int idCenter;

    public GetPendingSurveyApiCallManager() {
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(
                "PreferenciaLogin", 0);
        this.token = prefs.getString("accessToken", "");
        this.idCenter = prefs.getInt("idCentro", -1);
    }

    public void getPendingSurvey(final IGetPendingSurveyCallback callback) {
        try {
            String url = ClassApplication.getContext().getResources().getString(R.string.url_base_servicios)
                    + ClassApplication.getContext().getResources().getString(R.string.endpoint_loyalty_survey_pending);

            cancelGetPendingSurvey();
            IHeaders headers = new DefaultHeaders(token, idCenter);
            VolleyRequest vr = new VolleyRequest(new VolleyRequest.IRequestCallback() {
                @Override
                public void onRequestSuccess(JSONObject response, String tag) {
                    callback.onGetPendingSurveySuccess(response);
                }

                @Override
                public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
                    callback.onGetPendingSurveyError(errorCode, message);
                }
            });
            vr.getAsync(url, headers, false, TASK_GET_PENDING_SURVEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelGetPendingSurvey() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(TASK_GET_PENDING_SURVEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
