/*
 * Create and resume hooks of the screen showing the main data source.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Presenter;

public interface IMyActivityPresenter {

    void onCreate();

    void onResume();
}
