/*
 * Connects the sync settings screen to the Google Fit interactor and also serves as the
 * interactor's sync callback. Turning Google Fit on runs in order: permissions, then the client
 * connection, then the sync; turning it off unsyncs at once. The refresh control is disabled while
 * a sync runs. After onDestroy the view is null, and the finish and error callbacks check for
 * that.
 */
package com.Zaltalin.Common.Devices.Presenter;

import com.Zaltalin.Common.Devices.Model.ISyncSettingsInteractor;
import com.Zaltalin.Common.Devices.Model.SyncSettingsInteractorImpl;
import com.Zaltalin.Common.Devices.View.ISyncSettingsView;
import com.Zaltalin.TgApp.R;

public class SyncSettingsPresenterImpl implements ISyncSettingsPresenter, ISyncSettingsInteractor.ISyncProcessCallback {

    private ISyncSettingsView view;
    private final ISyncSettingsInteractor interactor;

    public SyncSettingsPresenterImpl(ISyncSettingsView view) {
        this.view = view;
        // The interactor is built here rather than passed in, so each presenter has its own.
        this.interactor = new SyncSettingsInteractorImpl();
    }

    @Override
    public void onCreate() {
        // Syncing is tested before synced, so a sync that is running is followed even when Google
        // Fit was synced before.
        if (interactor.isGoogleFitSyncing()) {
            // Una sincronizacion en curso (lanzada desde otra pantalla) se sigue aqui
            view.disableRefresh();
            interactor.listenSyncGoogleFitProcess(this);
        } else if (interactor.isGoogleFitSynced()) {
            view.enableRefresh();
            view.showGoogleFitSources(interactor.getGoogleFitAppSources());
        } else {
            view.disableRefresh();
            view.checkedStateGoogleFit(false);
        }
    }

    @Override
    public void onDestroy() {
        interactor.destroy();
        // Tras destroy el vigilante ya programado no avisa del final de la sincronizacion
        view = null;
    }

    @Override
    public void onRefresh() {
        view.disableRefresh();
        interactor.forceRefreshSyncGoogleFit(this);
    }

    @Override
    public void onChangeGoogleFit(boolean checked) {
        if (checked) {
            // Permisos, despues consentimiento de la cuenta y despues sincronizacion
            view.askGoogleFitPermissions();
        } else {
            interactor.unsyncGoogleFit();
            view.disableRefresh();
            view.checkedStateGoogleFit(false);
        }
    }

    @Override
    public void onChangeGoogleFitSource(String source, boolean checked) {
        if (checked) {
            interactor.syncGoogleFitAppSource(source);
        } else {
            interactor.unsyncGoogleFitAppSource(source);
        }
        // The sources list is redrawn from the interactor's map after each change rather than by
        // flipping one entry.
        view.showGoogleFitSources(interactor.getGoogleFitAppSources());
    }

    @Override
    public void onGoogleFitPermissionsGranted() {
        // Next step of the chain: the view starts the Google Fit client, and a successful
        // connection comes back as onGoogleFitConnected.
        view.launchGoogleFitClient();
    }

    @Override
    public void onGoogleFitPermissionsDenied() {
        view.showGoogleFitError(R.string.txt_google_fit_error_permissions);
    }

    @Override
    public void onGoogleFitConnected() {
        // Refresh stays disabled until notifySyncFinish enables it again.
        view.disableRefresh();
        interactor.syncGoogleFit(this);
    }

    @Override
    public void onGoogleFitNoConnection() {
        view.showGoogleFitError(R.string.txt_google_fit_error_connection);
    }

    @Override
    public void notifySyncProgress(float progress) {
        view.showLoadingGoogleFit(progress);
    }

    @Override
    public void notifySyncFinish() {
        // Sync callbacks may arrive after onDestroy has set the view to null.
        if (view != null) {
            view.enableRefresh();
            view.showGoogleFitSources(interactor.getGoogleFitAppSources());
        }
    }

    @Override
    public void notifySyncError() {
        if (view != null) view.showGoogleFitError(R.string.txt_google_fit_error_sync);
    }
}
