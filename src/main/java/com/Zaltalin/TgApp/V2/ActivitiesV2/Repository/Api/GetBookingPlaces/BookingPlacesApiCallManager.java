package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetBookingPlaces;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.ReservationsApiCallManager;

/**
 * Pide el mapa de plazas numeradas de una clase: un array de filas de plazas.
 */
public class BookingPlacesApiCallManager extends ReservationsApiCallManager {

    private String TASK_GET_BOOKING_PLACES = "get_booking_places";

    public void getBookingPlaces(IGetBookingPlacesCallback callback, int idActivity) {
        send(url(R.string.endpoint_booking_places, idActivity), null, false, TASK_GET_BOOKING_PLACES,
                callback::onGetBookingPlacesSuccess, callback::onGetBookingError);
    }

    public void cancelGetBookingPlaces() {
        cancel(TASK_GET_BOOKING_PLACES);
    }
}
