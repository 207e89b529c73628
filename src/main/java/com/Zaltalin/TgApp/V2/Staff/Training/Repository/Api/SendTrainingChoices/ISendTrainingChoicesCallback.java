/*
 * Gets the outcome of sending the choices: the server's JSON response, or an error code with a
 * message.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.SendTrainingChoices;

import org.json.JSONObject;

public interface ISendTrainingChoicesCallback {

    void onSendTrainingChoicesSuccess(JSONObject response);

    void onSendTrainingChoicesError(String errorCode, String message);
}
