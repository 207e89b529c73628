/*
 * Validates a scanned QR code for an activity. The text is first checked locally to be JSON with a
 * non-empty "token" field, and only then sent to the server. Results return through the
 * IPostValidateQRCodeCallback methods and go to the onBookingCallback given to the constructor.
 * The success message and the local-rejection message come from string resources.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostValidateQRCode.IPostValidateQRCodeCallback;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostValidateQRCode.PostValidateQRCodeApiCallManager;

import org.json.JSONObject;

public class CheckinScanQRActivityModelImpl implements ICheckinScanQRActivityModel, IPostValidateQRCodeCallback {

    private onBookingCallback callback;
    private PostValidateQRCodeApiCallManager postValidateQRCodeApiCallManager;

    public CheckinScanQRActivityModelImpl(onBookingCallback callback) {
        this.callback = callback;
        this.postValidateQRCodeApiCallManager = new PostValidateQRCodeApiCallManager();
    }

    @Override
    public void validateBooking(String qr, int idActivity) {
        if (postValidateQRCodeApiCallManager != null) {
            if (processQR(qr)) {
                // The whole QR text is sent, not only the token.
                postValidateQRCodeApiCallManager.validateQRCode(this, qr, idActivity);
            } else {
                callback.onBookingError(ClassApplication.getContext().getResources().getString(R.string.txt_qr_error));
            }
        }
    }

    /**
     * Returns true only when qr parses as a JSON object whose "token" is non-empty. Any parse
     * failure or missing token throws, is caught and yields false. For example, {"token":"abc"}
     * gives true, while {"token":""} and plain "abc" give false.
     */
    private boolean processQR(String qr) {
        boolean isValid = false;
        try {
            if (!new JSONObject(qr).getString("token").equals("")) {
                isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    @Override
    public void onValidateQRCodeSuccess(JSONObject response) {
        callback.onBookingSuccess(ClassApplication.getContext().getResources().getString(R.string.txt_qr_success));
    }

    @Override
    public void onValidateQRCodeError(String errorCode, String message) {
        // The server's message is forwarded unchanged.
        callback.onBookingError(message);
    }

}
