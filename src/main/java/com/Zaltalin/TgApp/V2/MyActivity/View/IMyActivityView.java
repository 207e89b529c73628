package com.Zaltalin.TgApp.V2.MyActivity.View;

import com.Zaltalin.Common.Devices.Data.DataSource;

/**
 * Receives the main data source on creation and again on each update.
 */
public interface IMyActivityView {

    void setDataSource(DataSource dataSource);

    void updateDataSource(DataSource dataSource);
}
