/*
 * Books a member into a class. It sends the member id in a JSON body to a URL built from the
 * schedule id, and it can cancel the request through its tag.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostBookActivity;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reserva una plaza de la clase para un socio; la respuesta trae "idSchedule" e "id" de la reserva.
 */
public class PostBookActivityApiCallManager extends StaffApiCallManager {

    /**
     * Shared by send and cancelBookActivity, so cancelling stops this request.
     */
    private String TASK_BOOK_ACTIVITY = "staff_book_activity";

    public void bookActivity(IPostBookActivityCallback callback, int idSchedule, int idMember) {
        try {
            JSONObject params = new JSONObject();
            // The member id goes in the body under "idSocio", while the schedule id goes in the
            // URL.
            params.put("idSocio", idMember);
            send(getUrl(R.string.url_base_reservas, R.string.endpoint_staff_book_activity, idSchedule),
                    params, TASK_BOOK_ACTIVITY, callback::onGetBookActivitySuccess, callback::onGetBookActivityError);
        } catch (JSONException e) {
            // If building the body throws, send is never reached, so neither callback runs and the
            // caller hears nothing back.
            e.printStackTrace();
        }
    }

    public void cancelBookActivity() {
        cancel(TASK_BOOK_ACTIVITY);
    }
}
