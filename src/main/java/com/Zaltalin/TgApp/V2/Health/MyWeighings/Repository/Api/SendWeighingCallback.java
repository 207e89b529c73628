/*
 * Adapts the generic request callback to ISendWeighingCallback: success forwards the response
 * JSON, and failure forwards the error code and message, while the VolleyError and the request tag
 * are not passed on.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Api;

import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Pasa la respuesta de la petición del pesaje a quien lo envió.
 */
public class SendWeighingCallback implements VolleyRequest.IRequestCallback {

    private final ISendWeighingCallback callback;

    public SendWeighingCallback(ISendWeighingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String tag) {
        callback.onSendWeighingSuccess(response);
    }

    @Override
    public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
        callback.onSendWeighingError(errorCode, message);
    }
}
