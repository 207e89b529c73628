/*
 * Takes the screen's lifecycle, the date changes and the filter actions for the day's lesson list.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter;

import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;

import java.util.Date;
import java.util.Set;

/**
 * Presenter de la lista de clases del día del staff.
 */
public interface IStaffCheckingPresenterV2 {
    void onResume(Date selectedDate);

    void destroy();

    void onChangeDate(Date selectedDate);

    void addUserCheckingButtonInListClicked(LessonV2 selectedLesson);

    void onFilterClick();

    /**
     * The chosen employee and group ids come as sets, so a repeated id counts once.
     */
    void onApplyFilterClick(Set<Integer> selectedEmployees, Set<Integer> selectedGroups);

    void onDeleteFilterClick();
}
