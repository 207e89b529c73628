/*
 * Receives the immediate reply or error of the booking request from BookActivityApiCallManager.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.PostBookActivity;

import org.json.JSONObject;

public interface IPostBookActivityCallback {
    void onPostBookActivitySuccess(JSONObject response);
    void onPostBookActivityError(String errorCode, String message);
}
