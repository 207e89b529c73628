/*
 * Contract for QR check-in validation, with a callback carrying the success or error message to
 * show.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model;

public interface ICheckinScanQRActivityModel {

    interface onBookingCallback {
        void onBookingSuccess(String message);

        void onBookingError(String message);
    }

    void validateBooking(String qr, int idActivity);

}
