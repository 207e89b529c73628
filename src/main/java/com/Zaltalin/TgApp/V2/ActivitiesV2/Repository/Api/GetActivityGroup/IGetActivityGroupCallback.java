/*
 * Receives the activity-groups reply, or an error code and message, from
 * ActivityGroupApiCallManager.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetActivityGroup;

import org.json.JSONObject;

public interface IGetActivityGroupCallback {
    void onGetActivityGroupSuccess(JSONObject response);
    void onGetActivityGroupError(String errorCode, String message);
}
