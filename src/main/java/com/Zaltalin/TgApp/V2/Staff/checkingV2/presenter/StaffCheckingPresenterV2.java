/*
 * Lists lessons for the staff check-in screen. onResume asks the interactor for the staff list,
 * and onChangeDate asks for a date's lessons, both with this presenter as listener. Filter choices
 * are kept in two fields and sent to interactor.setFilter, with filtered results shown by
 * onSuccessFilterData. While a stored filter is non-empty, onSuccessGetLessons re-applies it
 * instead of showing the unfiltered list. Tapping add on a lesson turns the selector date into a
 * string plus year, 1-based month and day for the booking selection screen.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.dto.ListStaffDbo;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.lesson_list.IStaffLessonsInteractorV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.view.IStaffCheckingViewV2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class StaffCheckingPresenterV2 implements IStaffCheckingPresenterV2, IStaffLessonsInteractorV2.IGetLessonsListener {
    private IStaffCheckingViewV2 view;
    private final IStaffLessonsInteractorV2 interactor;
    private Set<Integer> selectedEmployees;
    private Set<Integer> selectedGroups;

    public StaffCheckingPresenterV2(IStaffCheckingViewV2 view, IStaffLessonsInteractorV2 interactor) {
        this.view = view;
        this.interactor = interactor;

        // The view is used without a null check here, so it must be non-null at construction; the
        // filter UI is set up by whether the interactor offers an employee filter.
        view.setupFilter(interactor.hasEmployeeFilter());
    }

    @Override
    public void onResume(Date selectedDate) {
        if (view != null) {
            view.hideLoading();
            view.showLoading();
            interactor.getListStaff(this);
        }
    }

    @Override
    public void destroy() {
        // Only the view is released; listener callbacks arriving later then do nothing.
        view = null;
    }

    @Override
    public void onChangeDate(Date selectedDate) {
        if (view != null) {
            view.hideError();
            view.hideLoading();
            view.showLoading();
            // Lessons for the new date come back to onSuccessGetLessons or onError.
            interactor.getLessons(this, selectedDate);
        }
    }

    @Override
    public void addUserCheckingButtonInListClicked(LessonV2 selectedLesson) {

        if (view != null) {
            Date date = view.getDateFromSelector();
            String selectedDate = Funciones.getDateStringFromDatewithCheckingFormat(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so the +1 gives 1 to 12, the form
            // BookingSelectionPresenterV2 compares in isCurrentDay.
            int month = cal.get(Calendar.MONTH)+1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            view.goToUserSelectionForChecking(selectedLesson, selectedDate, year, month, day);
        }
    }

    @Override
    public void onFilterClick() {
        if (view != null && interactor != null) {
            view.setFilter(interactor.getEmployeeOptions(),
                    interactor.getSelectedEmployees(),
                    interactor.getGroupsOptions(),
                    interactor.getSelectedGroups());
            view.toggleFilterView();
        }

    }

    @Override
    public void onApplyFilterClick(Set<Integer> selectedEmployees, Set<Integer> selectedGroups) {
        // The sets are stored even without a view, so onSuccessGetLessons can re-apply them on
        // later loads.
        this.selectedEmployees = selectedEmployees;
        this.selectedGroups = selectedGroups;

        if (view != null && interactor != null) {
            view.hideFilterView();
            view.showLoading();
            Date selectedDate = view.getDateFromSelector();

            if (selectedDate == null) {
                selectedDate = new Date();
            }

            interactor.setFilter(selectedEmployees, selectedGroups);
        }
    }

    @Override
    public void onDeleteFilterClick() {
        if (view != null && interactor != null) {
            // Clears the same set objects stored by onApplyFilterClick, so onSuccessGetLessons
            // afterwards shows lessons unfiltered.
            if (selectedEmployees != null) {
                selectedEmployees.clear();
            }

            if (selectedGroups != null) {
                selectedGroups.clear();
            }

            view.hideFilterView();
            view.showLoading();
            Date selectedDate = view.getDateFromSelector();

            if (selectedDate == null) {
                selectedDate = new Date();
            }

            interactor.setFilter(null, null);
        }
    }

    @Override
    public void onSuccessGetLessons(List<LessonV2> lessonList,
                                    ArrayList<ListStaffDbo> members,
                                    @Nullable String textFilter) {
        if (view != null) {
            // TextUtils.isEmpty treats null and an empty string alike, and both hide the header.
            if (TextUtils.isEmpty(textFilter)) {
                view.hideFilterHeader();
            } else {
                view.showFilterHeader(textFilter);
            }

            // A stored non-empty filter is re-applied instead of showing this list, leaving
            // loading shown; e.g. employees {3} and no groups calls setFilter again.
            if ((selectedEmployees != null && selectedEmployees.size() > 0)
                    || (selectedGroups != null && selectedGroups.size() > 0)) {
                interactor.setFilter(selectedEmployees, selectedGroups);
            } else {
                view.hideError();
                view.hideLoading();
                view.loadDataInLessonList(lessonList);
            }
        }
    }

    @Override
    public void onError() {
        if (view != null) {
            view.hideFilterHeader();
            view.showError();
            view.hideLoading();
        }
    }

    @Override
    public void onSuccessFilterData(List<LessonV2> lessonList, ArrayList<ListStaffDbo> members, @Nullable String textFilter) {
        if (view != null) {
            // Filtered results are shown directly, without checking the stored sets again.
            if (TextUtils.isEmpty(textFilter)) {
                view.hideFilterHeader();
            } else {
                view.showFilterHeader(textFilter);
            }

            view.hideError();
            view.hideLoading();
            view.loadDataInLessonList(lessonList);
        }
    }
}
