/*
 * Builds the header map for V2 services from the token and centre id fixed at construction.
 */
package com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Cabeceras de los servicios V2: token de acceso y centro.
 */
public class DefaultHeaders implements IHeaders {

    private final String token;
    private final int idCenter;

    public DefaultHeaders(String token, int idCenter) {
        this.token = token;
        this.idCenter = idCenter;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so callers may change it freely.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        // A centre id read as the -1 default is sent as "-1".
        headers.put("idCentro", String.valueOf(idCenter));
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
