package com.Zaltalin.TgApp.V2.Common.Model;

/**
 * Desde dónde se abre el detalle de una clase.
 */
public class OriginGetCalendar {

    public static final String ORIGIN_AUTHOTIZATION = "authorization";
}
