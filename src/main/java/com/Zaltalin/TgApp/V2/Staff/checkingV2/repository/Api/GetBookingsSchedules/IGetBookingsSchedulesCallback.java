/*
 * Receives the outcome of a class bookings request: the reply as JSON, or an error code and
 * message.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.GetBookingsSchedules;

import org.json.JSONObject;

public interface IGetBookingsSchedulesCallback {
    void onGetBookingsSchedulesSuccess(JSONObject response);

    void onGetBookingsSchedulesError(String errorCode, String message);
}
