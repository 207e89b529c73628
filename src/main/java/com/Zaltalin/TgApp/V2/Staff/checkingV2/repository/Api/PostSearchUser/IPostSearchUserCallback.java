/*
 * Receives the outcome of a member search: the reply as JSON, or an error code and message.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostSearchUser;

import org.json.JSONObject;

public interface IPostSearchUserCallback {
    void onPostSearchUserSuccess(JSONObject response);

    void onPostSearchUserError(String errorCode, String message);
}
