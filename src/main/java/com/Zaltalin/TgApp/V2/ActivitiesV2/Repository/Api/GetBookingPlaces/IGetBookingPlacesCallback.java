/*
 * Receives the seat-map reply or an error from BookingPlacesApiCallManager.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetBookingPlaces;

import org.json.JSONObject;

public interface IGetBookingPlacesCallback {
    void onGetBookingPlacesSuccess(JSONObject response);
    void onGetBookingError(String errorCode, String message);
}
