/*
 * Declares the filter view's calls into its presenter: lifecycle, a change to a checked option,
 * and clearing the selection.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.FilterTab;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

public interface IFilterActivitiesTabPresenter {
    void onCreate();
    void onDestroy();
    void onChildClick(boolean checked, CheckedExpandableGroup group, int childIndex);
    void cleanSelectedGroup();
}
