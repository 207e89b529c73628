package com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Api;

import org.json.JSONObject;

/**
 * Respuesta del envío de un pesaje.
 */
public interface ISendWeighingCallback {

    void onSendWeighingSuccess(JSONObject response);

    void onSendWeighingError(String errorCode, String message);
}
