/*
 * Contract for the configuration tab's data side: load the option list, map a tapped row onto the
 * matching IOptionListener method, supply the texts of the option dialogs, and run or cancel the
 * personal data download with its own callback.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;

import java.util.ArrayList;

public interface IConfigurationTabInteractor {

    interface onFinishedListener {

        void onSuccessGetOptions(ArrayList<ListaConfiguracion> itemsOptions);

        void onError(String message);
    }

    interface IGetDownloadMyDataCallback {

        void onSuccessGetDownloadMyData();

        void onErrorGetDownloadMyData();
    }

    /**
     * One method per row of the option list.
     */
    interface IOptionListener {

        void onChangeDataSource();

        void onSyncSettings();

        void onDataAccess();

        void onDownloadMyData();

        void onPrivacyPolicy();

        void onUnsubcribe();

        void onRightToOblivion();
    }

    void getOptions();

    /**
     * The listener receives the action for the row, so callers need no position table of their
     * own.
     */
    void resolveOptionPosition(int position, IOptionListener listener);

    String getMessageDownloadData();

    String getMessageUnsubcribe();

    String getMessageRightToOblivion();

    boolean isEmail();

    void downloadMyData(IGetDownloadMyDataCallback iGetDownloadMyDataCallback);

    void deleteCacheDownloadMyData();

    void cancelTaskDownloadMyData();
}
