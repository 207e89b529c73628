/*
 * Declares the calls the class detail screen makes on its presenter: setup with the class, date,
 * permission and view id, then seat and button clicks, and a login check.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivityDetails;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;

import java.util.Date;

public interface IActivitiesDetailsPresenter {
    void onCreate(CalendarDetailsDbo calendarDetailsDbo, Date date, Permission permission, int idView);
    void onDestroy();
    /**
     * position is the seat's place in the grid, from 0.
     */
    void onItemClick(int position);
    void onClick(int id);
    boolean isUserLogin();
}
