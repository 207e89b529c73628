/*
 * View contract the configuration presenter drives: fill the option list, go to an option's screen
 * or show its message, and toggle a progress dialog. Change password has two entries, one of which
 * sets the MDPI flag.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.View;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;

import java.util.ArrayList;

/**
 * Vista de la pestaña de configuración del socio.
 */
public interface IConfigurationTab {

    void setupListView(ArrayList<ListaConfiguracion> itemsOptions);

    void navigateToChangeDataSource();

    void navigateToSyncSettings();

    void navigateToChangePassword();

    void navigateToMDPIChangePassword();

    void navigateToDownloadMyData(String message);

    void navigateToPrivacyPolicy();

    void navigateToUnsubcribe(String message);

    void navigateToRightToOblivion(String message);

    void showProgressDialog();

    void hideProgressDialog();
}
