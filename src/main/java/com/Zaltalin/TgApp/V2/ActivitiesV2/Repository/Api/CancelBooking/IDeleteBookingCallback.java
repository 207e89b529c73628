/*
 * Receives the reply or the error of the cancel request sent by DeleteBookingApiCallManager.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.CancelBooking;

import org.json.JSONObject;

public interface IDeleteBookingCallback {
    void onDeleteBookingSuccess(JSONObject response);
    void onDeleteBookingError(String errorCode, String message);
}
