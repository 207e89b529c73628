/*
 * Gets the outcome of a list request: the raw JSON response, or an error code with a message.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.GetTrainingItems;

import org.json.JSONObject;

public interface IGetTrainingItemsCallback {

    void onGetTrainingItemsSuccess(JSONObject response);

    void onGetTrainingItemsError(String errorCode, String message);
}
