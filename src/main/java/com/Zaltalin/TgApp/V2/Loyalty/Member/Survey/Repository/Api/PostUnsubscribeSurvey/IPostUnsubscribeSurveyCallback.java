/*
 * Receives the unsubscribe reply: the JSON body on success, or an error code and message.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.PostUnsubscribeSurvey;

import org.json.JSONObject;

public interface IPostUnsubscribeSurveyCallback {

    void onPostUnsubscribeSurveySuccess(JSONObject response);

    void onPostUnsubscribeSurveyError(String errorCode, String message);
}
