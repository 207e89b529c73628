/*
 * Runs QR check-in for one class. onCreate reads the schedule id and hands control to the
 * presenter, which sets up the camera through setupView. The camera runs only between onResume and
 * onPause, and each decoded text goes to the presenter with the schedule id. The presenter reports
 * back through the progress dialog, the colored snackbars and updateBooking, and that last one
 * sets the result the booking screen checks.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter.CheckinScanQRActivityPresenterImpl;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter.ICheckinScanQRActivityPresenter;

import devicecamera.QRScannerCamera;

/**
 * Check-in con el QR del socio: la cámara lee el código y el servidor lo comprueba contra las
 * reservas de la clase. Devuelve RESULT_OK cuando las reservas pueden haber cambiado.
 */
public class CheckinScanQRActivity extends TgBaseActivity implements ICheckinScanQRView, QRScannerCamera.ResultHandler {

    private static final String EXTRA_ID_SCHEDULE = "idSchedule";

    private int idSchedule;
    private ICheckinScanQRActivityPresenter presenter;
    private QRScannerCamera camera;

    public static Intent newIntent(Context context, int idSchedule) {
        return new Intent(context, CheckinScanQRActivity.class).putExtra(EXTRA_ID_SCHEDULE, idSchedule);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_scan_qr);
        // A missing extra yields 0, which would be sent as the schedule id.
        idSchedule = getIntent().getIntExtra(EXTRA_ID_SCHEDULE, 0);
        findViewById(R.id.button_checkin_scan_qr_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new CheckinScanQRActivityPresenterImpl(this);
        // startCamera in onResume needs the camera created in setupView, so this call must have
        // set it up before the activity resumes.
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    protected void onPause() {
        // The camera is released before super.onPause and reopened in onResume, so it is held only
        // while the screen is in front.
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void handleResult(String text) {
        // Every decoded text is forwarded, and the schedule id comes from the intent.
        presenter.onQRCodeRead(text, idSchedule);
    }

    @Override
    public void setupView() {
        camera = new QRScannerCamera(this);
    }

    @Override
    public void startCamera() {
        camera.startCamera();
    }

    @Override
    public void stopCamera() {
        camera.stopCamera();
    }

    @Override
    public void showProgressDialog() {
        ModalCargandoGenerico.modalCargandoActivityStop(this);
    }

    @Override
    public void hideProgressDialog() {
        // pd is a static shared dialog, so it may be null if none was ever shown.
        if (ModalCargandoGenerico.pd != null) {
            ModalCargandoGenerico.pd.dismiss();
        }
    }

    @Override
    public void showSnackbarSuccess(String message) {
        showSnackbar(message, R.color.staff_checkin_success);
    }

    @Override
    public void showSnackbarError(String message) {
        showSnackbar(message, R.color.staff_checkin_error);
    }

    private void showSnackbar(String message, int color) {
        // The snackbar is attached through the hint text view, and the color only changes its
        // background.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.textview_checkin_scan_qr_hint), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, color));
        snackbar.show();
    }

    @Override
    public void updateBooking(boolean updated) {
        // A false result leaves any earlier RESULT_OK in place, so one successful scan in the
        // session still makes the booking screen reload.
        if (updated) {
            setResult(RESULT_OK);
        }
    }
}
