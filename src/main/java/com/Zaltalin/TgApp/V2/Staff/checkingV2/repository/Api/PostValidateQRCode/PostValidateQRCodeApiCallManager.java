/*
 * Sends the text read from a member's QR code for one class, with the schedule id in the URL and
 * the text in the body.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostValidateQRCode;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envía el texto del QR de un socio para validar su reserva en la clase.
 */
public class PostValidateQRCodeApiCallManager extends StaffApiCallManager {

    /**
     * Used only by send, since this manager has no cancel method.
     */
    private String TASK_VALIDATE_QR_CODE = "staff_validate_qr_code";

    public void validateQRCode(IPostValidateQRCodeCallback callback, String qr, int idSchedule) {
        try {
            JSONObject params = new JSONObject();
            // The scanned text is sent under "qr" as it came, with no checks.
            params.put("qr", qr);
            send(getUrl(R.string.url_base_reservas, R.string.endpoint_staff_validate_qr, idSchedule),
                    params, TASK_VALIDATE_QR_CODE, callback::onValidateQRCodeSuccess, callback::onValidateQRCodeError);
        } catch (JSONException e) {
            // If the body cannot be built the scan is dropped silently, and no callback runs.
            e.printStackTrace();
        }
    }
}
