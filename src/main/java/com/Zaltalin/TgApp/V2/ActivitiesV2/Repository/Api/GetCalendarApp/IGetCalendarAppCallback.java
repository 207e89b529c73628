/*
 * Receives the calendar JSON or an error; ActivitiesTabModelImpl implements it.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetCalendarApp;

import org.json.JSONObject;

public interface IGetCalendarAppCallback {
    void onGetCalendarAppSuccess(JSONObject response);
    void onGetCalendarAppError(String errorCode, String message);
}
