package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

public interface ICheckinScanQRView {
    void setupView();

    void startCamera();

    void stopCamera();

    void showProgressDialog();

    void hideProgressDialog();

    void showSnackbarSuccess(String message);

    void showSnackbarError(String message);

    /**
     * Marks that the lesson's bookings changed, so the bookings screen reloads them on return.
     */
    void updateBooking(boolean updated);
}
