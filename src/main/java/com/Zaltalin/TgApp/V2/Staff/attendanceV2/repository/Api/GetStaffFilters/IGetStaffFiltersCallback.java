/*
 * Receives the outcome of a staff filters request: the reply as JSON, or an error code and
 * message.
 */
package com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetStaffFilters;

import org.json.JSONObject;

public interface IGetStaffFiltersCallback {
    void onGetStaffFiltersSuccess(JSONObject response);

    void onGetStaffFiltersError(String errorCode, String message);
}
