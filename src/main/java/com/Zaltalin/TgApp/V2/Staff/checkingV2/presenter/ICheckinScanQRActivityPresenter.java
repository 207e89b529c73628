/*
 * Contract for the QR check-in presenter: lifecycle and each scanned code.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter;

public interface ICheckinScanQRActivityPresenter {
    void onCreate();
    void onDestroy();
    void onQRCodeRead(String qrText, int idSchedule);
}
