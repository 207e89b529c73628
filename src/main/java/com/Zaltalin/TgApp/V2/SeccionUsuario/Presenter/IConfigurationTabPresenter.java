/*
 * Presenter contract for the configuration tab, driven by the fragment's lifecycle and row taps.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

public interface IConfigurationTabPresenter {

    void onDestroy();

    void getOptions();

    void onConfigurationItemClick(int position, int densityDpi);

    void downloadMyData(String typeDialog);
}
