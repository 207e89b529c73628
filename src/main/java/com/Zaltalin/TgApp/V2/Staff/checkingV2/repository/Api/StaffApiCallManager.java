package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffLoginPreferences;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Base de las llamadas del staff: el token y el centro del empleado que inició sesión
 * (LOGIN_STAFF), leídos al crear el manager, y una petición por tarea que se cancela por su tag.
 */
public abstract class StaffApiCallManager {

    protected final String token;
    protected final int idCenter;

    protected StaffApiCallManager() {
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(
                StaffLoginPreferences.PREFS_KEY, 0);
        this.token = prefs.getString("TOKEN", "");
        this.idCenter = prefs.getInt("ID_CENTRO", -1);
    }

    protected static String getUrl(int baseUrlRes, int endpointRes, Object... args) {
        return ClassApplication.getContext().getResources().getString(baseUrlRes)
                + ClassApplication.getContext().getResources().getString(endpointRes, args);
    }

    /**
     * GET sin parámetros, POST con ellos; cancela antes la petición pendiente de la misma tarea.
     */
    protected void send(String url, @Nullable JSONObject params, String tag, final OnSuccess onSuccess, final OnError onError) {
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
                vr.getAsync(url, new DefaultHeaders(token, idCenter), false, tag);
            } else {
                vr.postAsync(url, params, new DefaultHeaders(token, idCenter), false, tag);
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
