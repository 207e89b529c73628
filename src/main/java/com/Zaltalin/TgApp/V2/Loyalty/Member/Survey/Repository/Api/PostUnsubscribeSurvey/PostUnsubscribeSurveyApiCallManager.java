package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.PostUnsubscribeSurvey;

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
 * Da de baja al socio de las encuestas de fidelización.
 */
public class PostUnsubscribeSurveyApiCallManager {

    private String TASK_UNSUBSCRIBE_SURVEY = "unsubscribe_survey";
    private final String token;
    private final int idCenter;
    private final String idMember;

    public PostUnsubscribeSurveyApiCallManager() {
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(
                "PreferenciaLogin", 0);
        this.token = prefs.getString("accessToken", "");
        this.idCenter = prefs.getInt("idCentro", -1);
        this.idMember = prefs.getString("idSocio", "");
    }

    public void unsubscribe(final IPostUnsubscribeSurveyCallback callback) {
        try {
            String url = ClassApplication.getContext().getResources().getString(R.string.url_base_servicios)
                    + ClassApplication.getContext().getResources().getString(R.string.endpoint_loyalty_survey_unsubscribe);

            cancelUnsubscribe();
            JSONObject params = new JSONObject();
            params.put("accessToken", token);
            params.put("idCentro", idCenter);
            params.put("idSocio", idMember);

            IHeaders headers = new DefaultHeaders(token, idCenter);
            VolleyRequest vr = new VolleyRequest(new VolleyRequest.IRequestCallback() {
                @Override
                public void onRequestSuccess(JSONObject response, String tag) {
                    callback.onPostUnsubscribeSurveySuccess(response);
                }

                @Override
                public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
                    callback.onPostUnsubscribeSurveyError(errorCode, message);
                }
            });
            vr.postAsync(url, params, headers, false, TASK_UNSUBSCRIBE_SURVEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelUnsubscribe() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(TASK_UNSUBSCRIBE_SURVEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
