/*
 * The calls a filter presenter uses to drive its panel: progress, the groups to draw, clearing the
 * marks, messages, and handing the selected groups upward through onFilter, which a host fragment
 * receives by implementing the nested onFilterListener.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.FilterTab;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.MultiCheckActivity;

import java.util.List;

public interface IFilterActivitiesTab {

    /**
     * Who receives the selected groups: the fragment that hosts the filter.
     */
    interface onFilterListener {
        void onFilter(List<GroupDbo> activityGroupSelected);
    }

    void showProgressBar();
    void hideProgressBar();
    void setDataFilter(List<MultiCheckActivity> items);
    void onFilter(List<GroupDbo> activityGroupSelected);
    void clearSelection();
    void showSnackbar(String message);
}
