/*
 * Sends a JSON POST through the shared Volley queue. The listener then gets either the parsed
 * object with the caller's tag, or the error text and HTTP code.
 */
package com.Zaltalin.TgApp.V2.Common.Volley.V1;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Peticiones de la primera versión de los servicios: el cuerpo lleva los datos de acceso.
 */
public class WSRequest {

    private final ListenerRequest listener;

    public WSRequest(ListenerRequest listener) {
        this.listener = listener;
    }

    public void RequestPOSTJsonObject(String url, JSONObject params, final String tag) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onResponseJSONObject(response, tag);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors reuse VolleyRequest's helpers: the code is "" when no response
                        // arrived, and the message is the server's body when one did. The tag is
                        // not passed on.
                        listener.onError(VolleyRequest.getErrorMessage(error), VolleyRequest.getErrorCode(error));
                    }
                });
        // Caching is off, so each call goes to the network.
        request.setShouldCache(false);
        ClassApplication.getInstance().addToRequestQueue(request, tag);
    }
}
