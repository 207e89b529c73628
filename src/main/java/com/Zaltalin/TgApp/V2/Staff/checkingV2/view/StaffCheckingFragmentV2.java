/*
 * Binds the check-in layout's views, forwards the user's actions (date change, filter, apply,
 * delete, a lesson's add button) to a StaffCheckingPresenterV2, and carries out the view calls
 * made back to it. The presenter is created in onViewCreated, given the selector's date on every
 * onResume and destroyed in onDestroyView, so it exists only while the views do. Filter options
 * are rebuilt as checkboxes tagged with their ids, and applying the filter reads back the ids of
 * the ticked ones.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.dto.ListStaffDbo;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.lesson_list.StaffLessonsInteractorV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter.IStaffCheckingPresenterV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.presenter.StaffCheckingPresenterV2;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Check-in del staff: las clases del día elegido en la semana, con el filtro por empleados y
 * grupos; el botón de una clase abre sus reservas. Es la sección que abre la opción de check-in
 * del menú del staff.
 */
public class StaffCheckingFragmentV2 extends Fragment implements IStaffCheckingViewV2, View.OnClickListener,
        CalendarWeekSelector.OnDateSelectedListener {

    /**
     * All view fields are looked up in onViewCreated, so the interface methods below rely on being
     * called only after it.
     */
    CalendarWeekSelector weekSelector;
    View filterButton;
    View filterHeader;
    TextView filterHeaderText;
    View filterView;
    LinearLayout employeesContainer;
    LinearLayout groupsContainer;
    ListView lessonList;
    View loading;
    View error;

    /**
     * Created with this fragment as its view; the adapter's per-row click listeners use it too.
     */
    private IStaffCheckingPresenterV2 presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_staff_checking_v2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weekSelector = view.findViewById(R.id.calendarweekselector_staff_checking);
        filterButton = view.findViewById(R.id.button_staff_checking_filter);
        filterHeader = view.findViewById(R.id.layout_staff_checking_filter_header);
        filterHeaderText = view.findViewById(R.id.textview_staff_checking_filter_header);
        filterView = view.findViewById(R.id.layout_staff_checking_filter);
        employeesContainer = view.findViewById(R.id.layout_staff_checking_filter_employees);
        groupsContainer = view.findViewById(R.id.layout_staff_checking_filter_groups);
        lessonList = view.findViewById(R.id.listview_staff_checking_lessons);
        loading = view.findViewById(R.id.progressbar_staff_checking);
        error = view.findViewById(R.id.textview_staff_checking_error);

        // Weeks start on Monday on this screen; the selector redraws its shown week at once.
        weekSelector.setFirstDayOfWeek(Calendar.MONDAY);
        weekSelector.setOnDateSelectedListener(this);
        filterButton.setOnClickListener(this);
        // Apply and delete are not kept in fields; onClick tells them apart by id.
        view.findViewById(R.id.button_staff_checking_apply_filter).setOnClickListener(this);
        view.findViewById(R.id.button_staff_checking_delete_filter).setOnClickListener(this);

        // Created after every lookup, so any view call the presenter makes finds the fields
        // already set.
        presenter = new StaffCheckingPresenterV2(this, new StaffLessonsInteractorV2());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and again on each return to the foreground, for example when coming
        // back from the booking activity opened by goToUserSelectionForChecking, so the lessons
        // are reloaded for the date still selected.
        presenter.onResume(weekSelector.getSelectedDate());
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the views go away.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDateSelected(Date date) {
        presenter.onChangeDate(date);
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than these three does nothing.
        if (v.getId() == R.id.button_staff_checking_filter) {
            presenter.onFilterClick();
        } else if (v.getId() == R.id.button_staff_checking_apply_filter) {
            // The ids are read from the checkboxes at click time, so they reflect what fillOptions
            // built plus the user's own toggles.
            presenter.onApplyFilterClick(getChecked(employeesContainer), getChecked(groupsContainer));
        } else if (v.getId() == R.id.button_staff_checking_delete_filter) {
            presenter.onDeleteFilterClick();
        }
    }

    /**
     * Collects the tags of the ticked boxes and gives an empty set for no children or none ticked.
     * It relies on every child being a CheckBox added by fillOptions; any other child makes the
     * cast throw.
     */
    private static Set<Integer> getChecked(LinearLayout container) {
        Set<Integer> checked = new HashSet<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            CheckBox option = (CheckBox) container.getChildAt(i);
            if (option.isChecked()) {
                checked.add((Integer) option.getTag());
            }
        }
        return checked;
    }

    /**
     * Replaces all children with one CheckBox per option, labelled by name, tagged by id and
     * ticked when the id is in selected. For example, options with ids 3 and 7 and selected {7}
     * give two boxes with only the second ticked.
     */
    private static void fillOptions(LinearLayout container, List<ListStaffDbo> options, Set<Integer> selected) {
        container.removeAllViews();
        for (ListStaffDbo option : options) {
            CheckBox checkBox = new CheckBox(container.getContext());
            checkBox.setText(option.getName());
            checkBox.setTag(option.getId());
            checkBox.setChecked(selected.contains(option.getId()));
            container.addView(checkBox);
        }
    }

    @Override
    public void setupFilter(boolean hasEmployeeFilter) {
        // Without an employee filter the button is GONE, so the user has no control here to open
        // the filter panel.
        filterButton.setVisibility(hasEmployeeFilter ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // The error text and the lesson list swap places; hideError is what makes the list visible
        // again.
        error.setVisibility(View.VISIBLE);
        lessonList.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
        lessonList.setVisibility(View.VISIBLE);
    }

    @Override
    public Date getDateFromSelector() {
        return weekSelector.getSelectedDate();
    }

    @Override
    public void goToUserSelectionForChecking(LessonV2 selectedLesson, String selectedDate, int year, int month, int day) {
        startActivity(BookingSelectionActivityV2.newIntent(getContext(), selectedLesson, selectedDate, year, month, day));
    }

    @Override
    public void setFilter(List<ListStaffDbo> employeeOptions, Set<Integer> selectedEmployees,
                          List<ListStaffDbo> groupOptions, Set<Integer> selectedGroups) {
        fillOptions(employeesContainer, employeeOptions, selectedEmployees);
        fillOptions(groupsContainer, groupOptions, selectedGroups);
    }

    @Override
    public void toggleFilterView() {
        // Flips between VISIBLE and GONE; an INVISIBLE panel counts as hidden and becomes VISIBLE.
        filterView.setVisibility(filterView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideFilterView() {
        filterView.setVisibility(View.GONE);
    }

    @Override
    public void showFilterHeader(String textFilter) {
        // textFilter is inserted as the argument of the header's string resource.
        filterHeaderText.setText(getString(R.string.txt_staff_checking_filter_header, textFilter));
        filterHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterHeader() {
        filterHeader.setVisibility(View.GONE);
    }

    @Override
    public void loadDataInLessonList(List<LessonV2> lessons) {
        // A new adapter is set on every load, so the whole list is redrawn from the given lessons.
        lessonList.setAdapter(new ArrayAdapter<LessonV2>(getContext(), R.layout.item_staff_lesson_v2, lessons) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View row, @NonNull ViewGroup parent) {
                // A recycled row is reused; a new one is inflated only when none is passed.
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.item_staff_lesson_v2, parent, false);
                }
                // Final so that the anonymous click listener below can capture it.
                final LessonV2 lesson = getItem(position);
                ((TextView) row.findViewById(R.id.textview_item_lesson_time)).setText(
                        getString(R.string.txt_staff_lesson_time, lesson.getStartTime(), lesson.getEndTime()));
                ((TextView) row.findViewById(R.id.textview_item_lesson_name)).setText(lesson.getName());
                ((TextView) row.findViewById(R.id.textview_item_lesson_capacity)).setText(
                        getString(R.string.txt_staff_lesson_capacity, lesson.getBookings(), lesson.getCapacity()));
                // The listener is replaced on every getView, so a recycled row's button always
                // acts on the lesson now at this position, not on the one it showed before.
                row.findViewById(R.id.button_item_lesson_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addUserCheckingButtonInListClicked(lesson);
                    }
                });
                return row;
            }
        });
    }
}
