/*
 * Lets the presenter send the user to choose the main data source.
 */
package com.Zaltalin.TgApp.V2.MyActivity.View;

public interface IMyActivityNoSourceView {

    void navigateToChangeMainDataSource();
}
