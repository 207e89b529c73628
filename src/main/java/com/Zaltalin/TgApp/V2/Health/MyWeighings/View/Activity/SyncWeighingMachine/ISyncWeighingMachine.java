package com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.SyncWeighingMachine;

/**
 * Vista de la pantalla de pesaje con la báscula.
 */
public interface ISyncWeighingMachine {

    void initView();

    void setToolbar();

    void showSending();

    void showSuccess();

    void showError(String message);
}
