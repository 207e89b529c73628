/*
 * Builds a custom Volley Request that sends an optional UTF-8 JSON body with caller-supplied
 * headers and turns each successful body into a JSONObject. It reports the result or the error to
 * one callback, together with the caller's tag. getAsync and postAsync differ only in method and
 * body, and both end in send, which enqueues through ClassApplication so the tag also serves for
 * cancellation. WSRequest shares the static error helpers.
 */
package com.Zaltalin.TgApp.V2.Common.Volley.V2;

import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.IHeaders;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Peticiones de los servicios V2. La respuesta llega siempre como JSONObject: un cuerpo vacío es
 * un objeto vacío y un array llega dentro de un objeto bajo la clave "[]".
 */
public class VolleyRequest {

    /**
     * Callers read a top-level array response with getJSONArray under this key.
     */
    public static final String ARRAY_KEY = "[]";

    private final IRequestCallback callback;

    public VolleyRequest(IRequestCallback callback) {
        this.callback = callback;
    }

    public void getAsync(String url, IHeaders headers, boolean cache, String tag) {
        send(Request.Method.GET, url, null, headers, cache, tag);
    }

    public void postAsync(String url, JSONObject params, IHeaders headers, boolean cache, String tag) {
        send(Request.Method.POST, url, params, headers, cache, tag);
    }

    private void send(int method, String url, @Nullable JSONObject params, final IHeaders headers, boolean cache, final String tag) {
        // Serialised once here, so getBody returns the same bytes on each call; it is null for
        // GET, meaning no body.
        final byte[] body = params == null ? null : params.toString().getBytes(StandardCharsets.UTF_8);
        Request<JSONObject> request = new Request<JSONObject>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onRequestError(error, getErrorCode(error), getErrorMessage(error), tag);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Trimmed first, so whitespace-only bodies count as empty and leading
                    // whitespace does not hide a '['.
                    String text = new String(response.data, StandardCharsets.UTF_8).trim();
                    JSONObject json;
                    if (text.isEmpty()) {
                        json = new JSONObject();
                    } else if (text.startsWith("[")) {
                        // Example: "[1,2]" becomes {"[]":[1,2]}, and "" becomes {}.
                        json = new JSONObject().put(ARRAY_KEY, new JSONArray(text));
                    } else {
                        json = new JSONObject(text);
                    }
                    // parseCacheHeaders supplies the entry Volley stores when
                    // setShouldCache(cache) is true.
                    return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    // Malformed JSON becomes a ParseError, which reaches the error callback with
                    // code "" because this ParseError carries no network response.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                // Volley calls deliverResponse on its delivery thread, which is the main thread by
                // default.
                callback.onRequestSuccess(response, tag);
            }
        };
        request.setShouldCache(cache);
        ClassApplication.getInstance().addToRequestQueue(request, tag);
    }

    /** HTTP status of the error's response, "" when there was none. */
    public static String getErrorCode(VolleyError error) {
        // Example: a 404 reply gives "404", and a timeout with no response gives "".
        return error != null && error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "";
    }

    /** The error response's body (the server's message), else the error's own message. */
    public static String getErrorMessage(VolleyError error) {
        // The body wins even when empty: a response with zero bytes yields "" rather than the
        // exception's message.
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            return new String(error.networkResponse.data, StandardCharsets.UTF_8);
        }
        return error != null && error.getMessage() != null ? error.getMessage() : "";
    }

    public interface IRequestCallback {

        void onRequestSuccess(JSONObject response, String tag);

        void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag);
    }
}
