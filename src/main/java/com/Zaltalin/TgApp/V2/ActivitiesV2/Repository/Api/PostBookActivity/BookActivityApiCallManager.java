/*
 * Builds the booking body from the class id, the SignalR connection id and the seat choice, and
 * sends it under one task tag that cancelPostBookActivity reuses.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.PostBookActivity;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.ReservationsApiCallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envía la reserva de una clase. El servidor la acepta y avisa del resultado por SignalR a la
 * conexión indicada.
 */
public class BookActivityApiCallManager extends ReservationsApiCallManager {

    private String TASK_POST_BOOK_ACTIVITY = "post_book_activity";

    /**
     * The seat number goes into the body even when reservationWithSeats is false. A JSONException
     * while building the body skips the send, so no callback runs.
     */
    public void postBookActivity(IPostBookActivityCallback callback, boolean cache, int idActivity, String connectionClientId, boolean reservationWithSeats, int bookedSeat) {
        try {
            JSONObject params = new JSONObject();
            params.put("idSchedule", idActivity);
            params.put("connectionId", connectionClientId);
            params.put("reservationWithSeats", reservationWithSeats);
            params.put("seat", bookedSeat);
            send(url(R.string.endpoint_book_activity), params, cache, TASK_POST_BOOK_ACTIVITY,
                    callback::onPostBookActivitySuccess, callback::onPostBookActivityError);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelPostBookActivity() {
        cancel(TASK_POST_BOOK_ACTIVITY);
    }
}
