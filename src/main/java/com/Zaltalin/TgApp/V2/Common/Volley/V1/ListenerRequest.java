package com.Zaltalin.TgApp.V2.Common.Volley.V1;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Respuestas de WSRequest, con la etiqueta de la tarea que las pidió.
 */
public interface ListenerRequest {

    void onResponseJSONObject(JSONObject response, String TAG);

    void onResponseJSONArray(JSONArray response, String TAG);

    /**
     * @param response cuerpo de la respuesta de error, o el mensaje del error si no hubo respuesta
     * @param code     código HTTP, "" si no hubo respuesta
     */
    void onError(String response, String code);
}
