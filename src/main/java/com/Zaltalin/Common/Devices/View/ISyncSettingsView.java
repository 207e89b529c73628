/*
 * Screen actions the presenter drives: Google Fit switch, permission request, client launch, sync
 * progress, sources list, errors and the refresh control.
 */
package com.Zaltalin.Common.Devices.View;

import android.support.annotation.StringRes;

import java.util.Map;

public interface ISyncSettingsView {

    void launchGoogleFitClient();

    void checkedStateGoogleFit(boolean state);

    void askGoogleFitPermissions();

    void showLoadingGoogleFit(float progress);

    void showGoogleFitSources(Map<String, Boolean> sources);

    void showGoogleFitError(@StringRes int error);

    void enableRefresh();

    void disableRefresh();
}
