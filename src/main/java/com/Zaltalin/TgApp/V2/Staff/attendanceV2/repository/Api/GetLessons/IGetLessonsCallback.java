/*
 * Receives the outcome of a lessons request: the reply as JSON, or an error code and message.
 */
package com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetLessons;

import org.json.JSONObject;

public interface IGetLessonsCallback {
    void onGetLessonsSuccess(JSONObject response);

    void onGetLessonsError(String errorCode, String message);
}
