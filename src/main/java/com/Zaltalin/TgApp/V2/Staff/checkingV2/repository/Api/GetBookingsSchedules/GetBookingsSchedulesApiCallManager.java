/*
 * Fetches the bookings of one class by schedule id, and it can cancel that request by its task
 * tag.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.GetBookingsSchedules;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

/**
 * Reservas de una clase (un array de reserva y socio).
 */
public class GetBookingsSchedulesApiCallManager extends StaffApiCallManager {

    /**
     * The same tag is passed to send and to cancel, so both refer to the same request.
     */
    private String TASK_GET_BOOKINGS_SCHEDULES = "get_bookings_schedules";

    public void getBookingsSchedules(IGetBookingsSchedulesCallback callback, int idSchedule) {
        // The schedule id is given to getUrl after the endpoint, and the body is null.
        send(getUrl(R.string.url_base_reservas, R.string.endpoint_staff_schedule_bookings, idSchedule),
                null, TASK_GET_BOOKINGS_SCHEDULES, callback::onGetBookingsSchedulesSuccess, callback::onGetBookingsSchedulesError);
    }

    /**
     * Cancels only the request sent under this manager's tag.
     */
    public void cancelGetBookingsSchedules() {
        cancel(TASK_GET_BOOKINGS_SCHEDULES);
    }
}
