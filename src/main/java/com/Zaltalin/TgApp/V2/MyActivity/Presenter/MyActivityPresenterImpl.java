/*
 * Reads the main data source from DataSourcePreferences and passes it to the view, through
 * setDataSource on create and updateDataSource on each resume. Holds no state besides the view.
 */
package com.Zaltalin.TgApp.V2.MyActivity.Presenter;

import com.Zaltalin.Common.Devices.Data.DataSourcePreferences;
import com.Zaltalin.TgApp.V2.MyActivity.View.IMyActivityView;

public class MyActivityPresenterImpl implements IMyActivityPresenter {

    private final IMyActivityView view;

    public MyActivityPresenterImpl(IMyActivityView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        view.setDataSource(DataSourcePreferences.getMainDataSource());
    }

    @Override
    public void onResume() {
        // La fuente principal puede haber cambiado en otra pantalla (selector o ajustes)
        view.updateDataSource(DataSourcePreferences.getMainDataSource());
    }
}
