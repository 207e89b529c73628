/*
 * The calls a presenter uses to drive the activities tab: one-time setup of views, fonts and
 * listeners, the week selector and its first weekday, loading and empty states, the schedule list
 * and its scroll, the filters, and navigation to a class's details. ActivitiesTabFragment
 * implements it and passes itself to ActivitiesTabPresenterImpl.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab;

import android.os.Bundle;
import android.view.View;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;

import java.util.ArrayList;
import java.util.Date;

public interface IActivitiesTab {
    void initComponents(View view);
    void setFont();
    void listener();
    void setupWeekDaysSelector(Bundle savedInstanceState);
    void mondayFirstDay();
    void sundayFirstDay();
    void showProgressBar();
    void hideProgressBar();
    void setDayInSelector(Date date);
    void setDayInWeekCalendarWidget(Date date);
    void showContainerBtnResetFilters();
    void hideContainerBtnResetFilter();
    void showPanelWithoutData();
    void hidePanelWithoutData();
    void setDataRecyclerView(ArrayList<CalendarDetailsDbo> itemsCalendarDetails, Permission permission);
    void setScrollToPosition(int position);
    void notifyResetFilters();
    void navigateToActivityDetails(CalendarDetailsDbo calendarDetailsDbo, Date date, Permission permission);
    void showSnackbar(String message);
}
