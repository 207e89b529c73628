package com.Zaltalin.TgApp.V2.Common.Volley.V2;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * What the api call managers share, as in SendWeighingApiCallManager: the login data read once at
 * construction, URLs from string resources, one Volley tag per task.
 */
public abstract class ApiCallManager {

    protected final String token;
    protected final int idCenter;

    /**
     * With the signed-in member's login data ("PreferenciaLogin").
     */
    protected ApiCallManager() {
        this("PreferenciaLogin", "accessToken", "idCentro");
    }

    protected ApiCallManager(String prefsName, String tokenKey, String idCenterKey) {
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.token = prefs.getString(tokenKey, "");
        this.idCenter = prefs.getInt(idCenterKey, -1);
    }

    protected static String getUrl(int baseUrlRes, int endpointRes, Object... args) {
        return ClassApplication.getContext().getResources().getString(baseUrlRes)
                + ClassApplication.getContext().getResources().getString(endpointRes, args);
    }

    protected void send(String url, @Nullable JSONObject params, String tag, OnSuccess onSuccess, OnError onError) {
        send(url, params, false, tag, onSuccess, onError);
    }

    /**
     * GET when params is null, else POST. A request still queued under the same tag is cancelled
     * first, so only the latest one of each task answers.
     */
    protected void send(String url, @Nullable JSONObject params, boolean cache, String tag, final OnSuccess onSuccess, final OnError onError) {
        try {
            cancel(tag);
            VolleyRequest vr = new VolleyRequest(new VolleyRequest.IRequestCallback() {
                @Override
                public void onRequestSuccess(JSONObject response, String tag) {
                    onSuccess.onSuccess(response);
                }

                @Override
                public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
                    onError.onError(errorCode, message);
                }
            });
            if (params == null) {
                vr.getAsync(url, new DefaultHeaders(token, idCenter), cache, tag);
            } else {
                vr.postAsync(url, params, new DefaultHeaders(token, idCenter), cache, tag);
            }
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

    protected interface OnSuccess {
        void onSuccess(JSONObject response);
    }

    protected interface OnError {
        void onError(String errorCode, String message);
    }
}
