/*
 * Receives the outcome of validating a booking: the reply as JSON, or an error code and message.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostValidateActivity;

import org.json.JSONObject;

public interface IPostValidateBookingCallback {
    void onPostValidateBookingActivitySuccess(JSONObject response);

    void onPostValidateBookingActivityError(String errorCode, String message);
}
