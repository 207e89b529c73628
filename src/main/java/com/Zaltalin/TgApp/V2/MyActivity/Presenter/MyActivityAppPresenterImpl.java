/*
 * Links the activity screen's view to an interactor built from the given DataSource, and acts as
 * both of the interactor's callbacks. onCreate sets the units and whether refresh is allowed, then
 * either follows a sync already under way or loads stored data. onRefresh starts a new sync; its
 * progress goes to the view, and its end, successful or failed, is followed by a reload. onDestroy
 * destroys the interactor before dropping the view.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Presenter;

import android.support.annotation.Nullable;

import com.Zaltalin.Common.Devices.Data.DataSource;
import com.Zaltalin.Common.Devices.GoogleFit.Data.GoogleFitData;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.MyActivity.Model.IMyActivityAppInteractor;
import com.Zaltalin.TgApp.V2.MyActivity.Model.MyActivityAppInteractorImpl;
import com.Zaltalin.TgApp.V2.MyActivity.View.IMyActivityAppView;

import java.util.List;

public class MyActivityAppPresenterImpl implements IMyActivityAppPresenter,
        IMyActivityAppInteractor.ISyncProcessCallback, IMyActivityAppInteractor.ILoadDataCallback {

    private IMyActivityAppView view;
    private final IMyActivityAppInteractor interactor;

    public MyActivityAppPresenterImpl(IMyActivityAppView view, DataSource dataSource) {
        this.view = view;
        this.interactor = new MyActivityAppInteractorImpl(dataSource);
    }

    @Override
    public void onCreate() {
        view.setUnits(interactor.useMeterUnit(), interactor.useKgUnit(), interactor.useCubicCentimiterUnit());
        if (interactor.canSynchronize()) {
            view.enableRefresh();
        } else {
            view.disableRefresh();
        }
        // While a sync is running, loading waits for its end: notifySyncFinish or notifySyncError
        // then calls loadData.
        if (interactor.isSynchronizing()) {
            interactor.listenSyncProcess(this);
        } else {
            interactor.loadData(this);
        }
    }

    @Override
    public void onRefresh() {
        interactor.synchronize(this);
    }

    @Override
    public void onDestroy() {
        interactor.destroy();
        // Tras destroy el vigilante ya programado no avisa del final de la sincronizacion
        view = null;
    }

    @Override
    public void notifySyncProgress(float progress) {
        view.showSyncProgress(progress);
    }

    @Override
    public void notifySyncFinish() {
        interactor.loadData(this);
    }

    @Override
    public void notifySyncError() {
        // Only this callback checks for a dropped view, so an error reported after onDestroy shows
        // nothing and starts no reload.
        if (view != null) {
            view.showSyncError(R.string.txt_google_fit_error_sync);
            interactor.loadData(this);
        }
    }

    @Override
    public void notifyData(@Nullable List<GoogleFitData> data) {
        view.showData(data);
    }

    @Override
    public void notifyError() {
        // A load failure shows its message, then passes null to showData, the same value
        // notifyData may forward.
        view.showSyncError(R.string.txt_my_activity_error_load);
        view.showData(null);
    }
}
