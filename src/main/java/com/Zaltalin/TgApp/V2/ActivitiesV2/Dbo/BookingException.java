package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo;

/**
 * Error de una reserva o anulación que el servidor avisa por SignalR (se lee con Gson).
 */
public class BookingException {

    private String msg = "";

    public String getMsg() {
        return msg;
    }
}
