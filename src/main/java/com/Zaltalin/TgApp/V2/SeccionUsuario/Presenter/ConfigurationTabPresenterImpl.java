/*
 * Presenter for a settings list: it fills the list, turns a tapped row into logging plus
 * navigation, and runs a "download my data" request. The constructor makes the interactor with
 * this presenter as its finish listener, so getOptions ends in onSuccessGetOptions, which fills
 * the view. A row tap is resolved by the interactor into one IOptionListener method. The download
 * request sets a boolean latch and shows a progress dialog, and the two download callbacks clear
 * the latch and hide the dialog. onDestroy drops both references, and the later entry points check
 * for null before touching them.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import android.util.DisplayMetrics;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.ConfigurationTabInteractorImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IConfigurationTabInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IConfigurationTab;

import java.util.ArrayList;

public class ConfigurationTabPresenterImpl implements IConfigurationTabPresenter,
        IConfigurationTabInteractor.onFinishedListener,
        IConfigurationTabInteractor.IGetDownloadMyDataCallback{

    /**
     * View reference; onDestroy sets it to null so interactor results that arrive late skip UI
     * work.
     */
    private IConfigurationTab iConfigurationTab;
    private IConfigurationTabInteractor iConfigurationTabInteractor;
    /**
     * While this is true, onDownloadMyData ignores further taps, so one tap cannot start two
     * downloads.
     */
    private boolean permissionDownloadData = false;

    public ConfigurationTabPresenterImpl(IConfigurationTab iConfigurationTab) {
        this.iConfigurationTab = iConfigurationTab;
        // The interactor gets this presenter as its onFinishedListener, so its options list and
        // errors come back to onSuccessGetOptions and onError.
        this.iConfigurationTabInteractor = new ConfigurationTabInteractorImpl(this);
    }

    @Override
    public void onDestroy() {
        if(iConfigurationTab != null)
            iConfigurationTab = null;
        if(iConfigurationTabInteractor != null) {
            // The pending download is cancelled before the reference is dropped; the view is
            // already null, so the UI branches of the callbacks are skipped.
            iConfigurationTabInteractor.cancelTaskDownloadMyData();
            iConfigurationTabInteractor = null;
        }
    }

    @Override
    public void getOptions() {
        if (iConfigurationTabInteractor != null) {
            iConfigurationTabInteractor.getOptions();
        }
    }

    @Override
    public void onConfigurationItemClick(int position, final int densityDpi) {
        // The interactor maps the row position to one option and calls the matching method below;
        // densityDpi is final so onDataAccess can capture it.
        iConfigurationTabInteractor.resolveOptionPosition(position, new IConfigurationTabInteractor.IOptionListener() {
            @Override
            public void onChangeDataSource() {
                ClassApplication.getInstance().logAnalyticsEvent(
                        "Evnt_Btn_UserScreen_SourceData", null);
                iConfigurationTab.navigateToChangeDataSource();
            }

            @Override
            public void onSyncSettings() {
                ClassApplication.getInstance().logAnalyticsEvent(
                        "Evnt_Btn_UserScreen_SynDevices", null);
                iConfigurationTab.navigateToSyncSettings();
            }

            @Override
            public void onDataAccess() {
                ClassApplication.getInstance().logAnalyticsEvent(
                        "Evnt_Btn_UserScreen_ChangeMyData", null);
                // Only DENSITY_MEDIUM (160 dpi) opens the MDPI password screen; any other value,
                // e.g. 240 or 480, takes the default screen.
                switch (densityDpi){
                    case DisplayMetrics.DENSITY_MEDIUM:
                        iConfigurationTab.navigateToMDPIChangePassword();
                        break;

                    default:
                        iConfigurationTab.navigateToChangePassword();
                        break;
                }
            }

            @Override
            public void onDownloadMyData() {
                ClassApplication.getInstance().logAnalyticsEvent(
                        "Evnt_Btn_UserScreen_DownloadMyData", null);
                // The latch is set only when a request is sent; its callbacks clear it.
                if(!permissionDownloadData){
                    // If isEmail() is true, the request starts using the same tag that
                    // downloadMyData checks; if false, only the message is shown and the latch
                    // stays false.
                    permissionDownloadData = iConfigurationTabInteractor.isEmail();
                    if(permissionDownloadData)
                        downloadMyData("DIALOG_DOWNLOAD_MY_DATA");
                    else
                        iConfigurationTab.navigateToDownloadMyData(
                                iConfigurationTabInteractor.getMessageDownloadData());
                }
            }

            @Override
            public void onPrivacyPolicy() {
                ClassApplication.getInstance().logAnalyticsEvent(
                        "Evnt_Btn_UserScreen_PrivacyPolicy", null);
                iConfigurationTab.navigateToPrivacyPolicy();
            }

            @Override
            public void onUnsubcribe() {
                ClassApplication.getInstance().logAnalyticsEvent(
                        "Evnt_Btn_UserScreen_CancelAccount", null);
                iConfigurationTab.navigateToUnsubcribe(
                        iConfigurationTabInteractor.getMessageUnsubcribe());
            }

            @Override
            public void onRightToOblivion() {
                ClassApplication.getInstance().logAnalyticsEvent(
                        "Evnt_Btn_UserScreen_RightBeForgotten", null);
                iConfigurationTab.navigateToRightToOblivion(
                        iConfigurationTabInteractor.getMessageRightToOblivion());
            }
        });
    }

    @Override
    public void downloadMyData(String typeDialog) {
        if(iConfigurationTab != null && iConfigurationTabInteractor != null) {
            // Only this tag starts the request; any other tag does nothing, and a null typeDialog
            // throws here.
            if(typeDialog.equals("DIALOG_DOWNLOAD_MY_DATA")){
                iConfigurationTab.showProgressDialog();
                // This presenter is passed as IGetDownloadMyDataCallback, so the result ends in
                // onSuccessGetDownloadMyData or onErrorGetDownloadMyData.
                iConfigurationTabInteractor.downloadMyData(this);
            }
        }
    }

    @Override
    public void onSuccessGetOptions(ArrayList<ListaConfiguracion> itemsOptions) {
        if (iConfigurationTab != null) {
            iConfigurationTab.setupListView(itemsOptions);
        }
    }

    @Override
    public void onError(String message) {
        if (iConfigurationTab != null) {
            iConfigurationTab.hideProgressDialog();
        }
    }

    @Override
    public void onSuccessGetDownloadMyData() {
        // The latch is cleared before the view check, so it reopens even when the view has already
        // been destroyed.
        permissionDownloadData = false;
        if (iConfigurationTab != null) {
            iConfigurationTab.hideProgressDialog();
            // On success the view gets the same message that the no-email path in onDownloadMyData
            // shows.
            iConfigurationTab.navigateToDownloadMyData(
                    iConfigurationTabInteractor.getMessageDownloadData());
        }
    }

    @Override
    public void onErrorGetDownloadMyData() {
        permissionDownloadData = false;
        if (iConfigurationTab != null) {
            iConfigurationTab.hideProgressDialog();
        }
    }
}
