/*
 * Events the sync settings screen sends to its presenter: lifecycle, refresh, switches, and
 * permission and connection outcomes.
 */
package com.Zaltalin.Common.Devices.Presenter;

public interface ISyncSettingsPresenter {

    void onCreate();

    void onDestroy();

    void onRefresh();

    void onChangeGoogleFit(boolean checked);

    void onChangeGoogleFitSource(String source, boolean checked);

    void onGoogleFitPermissionsGranted();

    void onGoogleFitPermissionsDenied();

    void onGoogleFitConnected();

    void onGoogleFitNoConnection();
}
