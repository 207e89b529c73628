/*
 * Display side of the activity screen: unit flags, whether refresh is allowed, sync progress, an
 * error given as a string resource, and the data list, which is null after a load error.
 */
package com.Zaltalin.TgApp.V2.MyActivity.View;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;

import java.util.List;

public interface IMyActivityAppView {

    void setUnits(boolean useMeter, boolean useKg, boolean useCubicCentimiter);

    void enableRefresh();

    void disableRefresh();

    void showSyncProgress(float progress);

    void showSyncError(@StringRes int error);

    void showData(@Nullable List<GoogleFitData> data);
}
