package com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivitiesTab;

import android.util.SparseIntArray;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface IActivitiesTabModel {

    interface onFinishedListener {
        /**
         * hourToPositionMap gives, for each hour that has classes, the position of its first class.
         */
        void onGetCalendarAppSuccess(ArrayList<CalendarDetailsDbo> itemsCalendarDetails, SparseIntArray hourToPositionMap, Permission permission);
        void onError(String errorCode, String message);
        void onFilteredItemsCalendarDetails(ArrayList<CalendarDetailsDbo> itemsCalendarDetails);
    }

    /**
     * 1 when the week starts on Monday, 7 otherwise.
     */
    int getFirstDay();
    void setDayInSelector(Date date);
    Date getDateInSelector();
    void getCalendarApp(boolean cache, String startDate, String endDate, String origin);
    void cancelGetCalendarApp();
    /**
     * While true, positions given to getItemCalendar refer to the filtered list.
     */
    void setFilterData(boolean filterData);
    ArrayList<CalendarDetailsDbo> getItemsCalendarDetails();
    void getFilteredItemsCalendarDetails(List<GroupDbo> activitiesGroup);
    CalendarDetailsDbo getItemCalendar(int position);
    Permission getPermission();
}
