/*
 * Fetches the lessons of one day from the bookings base URL and passes the JSON reply, or the
 * error code and message, to the caller's callback.
 */
package com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetLessons;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

import java.util.Date;

/**
 * Clases de un día del centro (un array de clases).
 */
public class GetLessonsApiCallManager extends StaffApiCallManager {

    private String TASK_GET_LESSONS = "staff_get_lessons";

    public void getLessons(IGetLessonsCallback callback, Date date) {
        // The date is turned into text by the shared date helper and given to getUrl after the
        // endpoint, and the request carries a null body.
        send(getUrl(R.string.url_base_reservas, R.string.endpoint_staff_lessons,
                Funciones.getDateStringFromDatewithCheckingFormat(date)),
                null, TASK_GET_LESSONS, callback::onGetLessonsSuccess, callback::onGetLessonsError);
    }
}
