/*
 * Fills the calendar endpoint with the start, end and origin values and passes the caller's cache
 * flag on to send. It uses one task tag, which cancelGetCalendarApp reuses.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetCalendarApp;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.ReservationsApiCallManager;

/**
 * Pide el calendario de clases entre dos fechas (yyyy/MM/dd) con los permisos del centro.
 */
public class CalendarAppApiCallManager extends ReservationsApiCallManager {

    private String TASK_GET_CALENDAR_APP = "get_calendar_app";

    public void getCalendarApp(IGetCalendarAppCallback callback, boolean cache, String start, String end, String origin) {
        send(url(R.string.endpoint_calendar_app, start, end, origin), null, cache, TASK_GET_CALENDAR_APP,
                callback::onGetCalendarAppSuccess, callback::onGetCalendarAppError);
    }

    public void cancelGetCalendarApp() {
        cancel(TASK_GET_CALENDAR_APP);
    }
}
