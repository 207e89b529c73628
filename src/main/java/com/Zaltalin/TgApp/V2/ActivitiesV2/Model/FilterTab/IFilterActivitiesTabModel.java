/*
 * Declares the filter-tab model. It loads filter categories, toggles and clears the selected
 * activity groups, and reports through onFinishedListener: the built sections, errors, the
 * selection after each toggle, and a notice when the selection is cleared.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Model.FilterTab;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.MultiCheckActivity;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.List;

public interface IFilterActivitiesTabModel {

    interface onFinishedListener {
        void onGetFilterCategorySuccess(List<MultiCheckActivity> items);
        void onError(String errorCode, String message);
        void onFilter(List<GroupDbo> activityGroupSelected);
        void onCleanSelectedGrouo();
    }

    boolean isHasReservations();
    void getFilterCategory();
    void filter(boolean checked, CheckedExpandableGroup group, int childIndex);
    void deleteSelectedActivityGroup(List<GroupDbo> items, GroupDbo item);
    List<GroupDbo> getActivityGroupSelected();
    void cleanSelectedGroup();
}
