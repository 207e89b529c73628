/*
 * Builds the cancel request body from the class id and the SignalR connection id, and sends it
 * under one task tag that cancelDeleteBooking reuses.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.CancelBooking;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.ReservationsApiCallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Anula la reserva del socio en una clase; el resultado llega por SignalR a la conexión indicada.
 */
public class DeleteBookingApiCallManager extends ReservationsApiCallManager {

    private String TASK_DELETE_BOOKING = "delete_booking";

    /**
     * If building the body throws JSONException, nothing is sent and neither callback runs.
     */
    public void deteleBooking(IDeleteBookingCallback callback, int idActivity, String connectionClientId) {
        try {
            JSONObject params = new JSONObject();
            params.put("idSchedule", idActivity);
            params.put("connectionId", connectionClientId);
            send(url(R.string.endpoint_delete_booking), params, false, TASK_DELETE_BOOKING,
                    callback::onDeleteBookingSuccess, callback::onDeleteBookingError);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelDeleteBooking() {
        cancel(TASK_DELETE_BOOKING);
    }
}
