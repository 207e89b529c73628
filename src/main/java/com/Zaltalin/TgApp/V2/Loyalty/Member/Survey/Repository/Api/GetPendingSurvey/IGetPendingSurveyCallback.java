/*
 * Receives the pending-survey reply: the JSON body on success, or an error code and message.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.GetPendingSurvey;

import org.json.JSONObject;

public interface IGetPendingSurveyCallback {

    void onGetPendingSurveySuccess(JSONObject response);

    void onGetPendingSurveyError(String errorCode, String message);
}
