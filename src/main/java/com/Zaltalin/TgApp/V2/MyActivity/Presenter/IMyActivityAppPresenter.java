/*
 * Create, refresh and destroy entry points of the activity screen.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Presenter;

public interface IMyActivityAppPresenter {

    void onCreate();

    void onRefresh();

    void onDestroy();
}
