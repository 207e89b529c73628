/*
 * Handles the QR check-in screen. Each read code stops the camera, shows a progress dialog and
 * goes to a model built in the constructor with this presenter as its callback. Both success and
 * error callbacks mark the booking as updated, hide the progress, show a snackbar with the message
 * and restart the camera so scanning goes on. onDestroy drops view and model, after which reads
 * and callbacks are ignored.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter;

import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.CheckinScanQRActivityModelImpl;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.ICheckinScanQRActivityModel;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.view.ICheckinScanQRView;

public class CheckinScanQRActivityPresenterImpl
        implements ICheckinScanQRActivityPresenter
                    , ICheckinScanQRActivityModel.onBookingCallback {
    private ICheckinScanQRView view;
    private ICheckinScanQRActivityModel model;

    public CheckinScanQRActivityPresenterImpl(ICheckinScanQRView view) {
        this.view = view;
        // The model is created here, not passed in, and reports back through this presenter's
        // onBookingSuccess and onBookingError.
        model = new CheckinScanQRActivityModelImpl(this);
    }

    @Override
    public void onCreate() {
        if (view != null) {
            view.setupView();
        }
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }

        if (model != null) {
            model = null;
        }
    }

    @Override
    public void onQRCodeRead(final String qrText , int idSchedule) {
        if (model != null) {
            // The camera stays stopped until a callback restarts it, so one code is validated at a
            // time.
            view.stopCamera();
            view.showProgressDialog();
            model.validateBooking(qrText , idSchedule);
        }
    }

    // <editor-fold desc="MODEL CALLBACK - START">

    @Override
    public void onBookingSuccess(String message) {
        if (view != null) {
            view.updateBooking(true);
            view.hideProgressDialog();
            view.showSnackbarSuccess(message);
            view.startCamera();
        }
    }

    @Override
    public void onBookingError(String message) {
        if (view != null) {
            // updateBooking(true) is sent on error as well, the same as on success.
            view.updateBooking(true);
            view.hideProgressDialog();
            view.showSnackbarError(message);
            view.startCamera();
        }
    }

    // </editor-fold desc="MODEL CALLBACK - END">
}
