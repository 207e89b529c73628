/*
 * Declares the calls that drive the staff check-in screen: loading and error states, reading the
 * selected date, filling the lesson list, and an employee and group filter shown from option lists
 * plus selected ids. It also covers a header that summarises an applied filter and navigation to a
 * chosen lesson's bookings.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import com.Zaltalin.TgApp.V2.Staff.attendanceV2.dto.ListStaffDbo;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IStaffCheckingViewV2 {
    void setupFilter(boolean hasEmployeeFilter);

    void showLoading();

    void hideLoading();

    void showError();

    void hideError();

    Date getDateFromSelector();

    /**
     * Month is 1-based.
     */
    void goToUserSelectionForChecking(LessonV2 selectedLesson, String selectedDate, int year, int month, int day);

    void setFilter(List<ListStaffDbo> employeeOptions, Set<Integer> selectedEmployees,
                   List<ListStaffDbo> groupOptions, Set<Integer> selectedGroups);

    void toggleFilterView();

    void hideFilterView();

    void showFilterHeader(String textFilter);

    void hideFilterHeader();

    void loadDataInLessonList(List<LessonV2> lessonList);
}
