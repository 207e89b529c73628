/*
 * Marks one booking of a class as attended. The schedule and booking ids both go in the URL and
 * the body is empty, and the request can be cancelled through its tag.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostValidateActivity;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

import org.json.JSONObject;

/**
 * Valida la asistencia de una reserva de la clase.
 */
public class PostValidateBookingApiCallManager extends StaffApiCallManager {

    private String TASK_VALIDATE_BOOKING = "staff_validate_booking";

    public void validateBookActivity(IPostValidateBookingCallback callback, int idSchedule, int idBooking) {
        // An empty JSONObject is sent rather than null, unlike the GET-style managers, since all
        // the data rides in the URL.
        send(getUrl(R.string.url_base_reservas, R.string.endpoint_staff_validate_booking, idSchedule, idBooking),
                new JSONObject(), TASK_VALIDATE_BOOKING, callback::onPostValidateBookingActivitySuccess, callback::onPostValidateBookingActivityError);
    }

    public void cancelValidateBookingActivity() {
        // Cancels only requests sent under this manager's tag.
        cancel(TASK_VALIDATE_BOOKING);
    }
}
