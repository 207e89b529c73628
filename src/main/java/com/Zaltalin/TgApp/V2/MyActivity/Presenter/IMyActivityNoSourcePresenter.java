/*
 * Handles the request to choose a data source.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Presenter;

public interface IMyActivityNoSourcePresenter {

    void onSelectDataSourceClick();
}
