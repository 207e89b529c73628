/*
 * Reports the videos request: the raw JSON response, or an error code and message.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Repository.Api;

import org.json.JSONObject;

public interface IGetNewMeVideosCallback {
    void onGetNewMeVideosSuccess(JSONObject response);
    void onGetNewMeVideosError(String errorCode, String message);
}
