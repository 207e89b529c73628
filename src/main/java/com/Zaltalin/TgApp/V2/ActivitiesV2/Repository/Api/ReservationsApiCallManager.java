package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * What the reservations server's call managers share, as in SendWeighingApiCallManager: login data
 * read once at construction, URLs from string resources, one Volley tag per task.
 */
public class ReservationsApiCallManager {

    protected interface Success {
        void on(JSONObject response);
    }

    protected interface Error {
        void on(String errorCode, String message);
    }

    private final String token;
    private final int idCenter;

    public ReservationsApiCallManager() {
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
        this.token = prefs.getString("accessToken", "");
        this.idCenter = prefs.getInt("idCentro", -1);
    }

    protected String url(int endpoint, Object... args) {
        return ClassApplication.getContext().getResources().getString(R.string.url_base_reservas)
                + ClassApplication.getContext().getResources().getString(endpoint, args);
    }

    /**
     * GET when params is null, else POST. A request still queued under the same tag is cancelled
     * first, so only the latest one of each task answers.
     */
    protected void request(String tag, String url, @Nullable JSONObject params, boolean cache, final Success success, final Error error) {
        try {
            cancel(tag);
            VolleyRequest vr = new VolleyRequest(new VolleyRequest.IRequestCallback() {
                @Override
                public void onRequestSuccess(JSONObject response, String tag) {
                    success.on(response);
                }

                @Override
                public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
                    error.on(errorCode, message);
                }
            });
            if (params == null) vr.getAsync(url, new DefaultHeaders(token, idCenter), cache, tag);
            else vr.postAsync(url, params, new DefaultHeaders(token, idCenter), cache, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void cancel(String tag) {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
