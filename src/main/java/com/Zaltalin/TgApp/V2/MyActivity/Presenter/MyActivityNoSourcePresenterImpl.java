/*
 * Handles the screen shown when no data source is set. A tap on the select-source button first
 * logs an analytics event with no parameters, then asks the view to open the screen that changes
 * the main data source.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Presenter;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.MyActivity.View.IMyActivityNoSourceView;

public class MyActivityNoSourcePresenterImpl implements IMyActivityNoSourcePresenter  {

    private IMyActivityNoSourceView view;

    public MyActivityNoSourcePresenterImpl(IMyActivityNoSourceView view) {
        this.view = view;
    }

    @Override
    public void onSelectDataSourceClick() {
        ClassApplication.getInstance().logAnalyticsEvent(
                "Evnt_Btn_SynAppsScreen_AddFuentesDatos", null);

        view.navigateToChangeMainDataSource();
    }
}
