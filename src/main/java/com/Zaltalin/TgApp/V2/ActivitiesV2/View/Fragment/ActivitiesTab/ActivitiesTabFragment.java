/*
 * Hosts a week selector, a list of the chosen day's classes and a nested filter fragment, and
 * leaves the decisions to IActivitiesTabPresenter. onCreateView builds the presenter and hands it
 * the inflated view and the origin, and the presenter fills the screen by calling back through
 * IActivitiesTab. User actions travel the other way: a picked date, the reset button, a row tap
 * and a filter change are all forwarded to the presenter. Class details open for a result, and the
 * presenter is released when the view is destroyed.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivitiesTab.ActivitiesTabPresenterImpl;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivitiesTab.IActivitiesTabPresenter;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Activity.ActivitiesDetailsV2Activity;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.FilterTab.FilterActivitiesTabFragment;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.FilterTab.IFilterActivitiesTab;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DateFunctions;
import com.Zaltalin.TgApp.V2.Common.Model.OriginGetCalendar;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Horario de clases del socio: selector de semana, clases del día elegido y el filtro por grupos
 * de actividades. Lo abren el menú principal y ViewContainerActivity con newInstance(origin).
 */
public class ActivitiesTabFragment extends Fragment implements IActivitiesTab, IFilterActivitiesTab.onFilterListener {

    /**
     * Bundle key under which newInstance stores the origin and onCreateView reads it back.
     */
    private static final String ARG_ORIGIN = "origin";
    /**
     * Request code sent with the detail screen's intent when a row is tapped.
     */
    private static final int REQUEST_ACTIVITY_DETAILS = 1;

    private IActivitiesTabPresenter presenter;
    private String origin;
    /**
     * Reset to false in every onCreateView, so only resumes after the first one per view reach the
     * presenter.
     */
    private boolean loaded = false;

    /**
     * Root of the inflated layout, set in initComponents; setVisible, setFont and listener all
     * look views up under it, so they need initComponents to have run first.
     */
    private View root;
    private CalendarWeekSelector weekSelector;
    private LinearLayoutManager layoutManager;
    private ActivitiesTabAdapter adapter;
    private FilterActivitiesTabFragment filterFragment;

    /**
     * The origin goes into the fragment's arguments, which the system restores when it recreates
     * the fragment.
     */
    public static ActivitiesTabFragment newInstance(String origin) {
        ActivitiesTabFragment fragment = new ActivitiesTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORIGIN, origin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_tab, container, false);
        // With no arguments, or no origin among them, the origin falls back to
        // OriginGetCalendar.ORIGIN_AUTHOTIZATION.
        origin = getArguments() != null ? getArguments().getString(ARG_ORIGIN, OriginGetCalendar.ORIGIN_AUTHOTIZATION)
                : OriginGetCalendar.ORIGIN_AUTHOTIZATION;
        loaded = false;
        // A new presenter is made for each view. Because this fragment's view fields are set only
        // in initComponents, the presenter has to call that before any other method here.
        presenter = new ActivitiesTabPresenterImpl(this);
        presenter.onCreate(view, savedInstanceState, origin);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate already loads the day; coming back to the screen loads it again.
        if (loaded) presenter.onResume();
        // Set after the check. Opening the screen, leaving it and returning therefore calls
        // presenter.onResume exactly once.
        loaded = true;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before super tears the view down.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void initComponents(View view) {
        root = view;
        weekSelector = view.findViewById(R.id.calendarweekselector_activities_tab);
        RecyclerView recyclerView = view.findViewById(R.id.rv_activities_tab);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Row taps pass only the position; the presenter maps it to its own data.
        adapter = new ActivitiesTabAdapter(position -> presenter.onItemClickSelected(position));
        recyclerView.setAdapter(adapter);

        // A fresh filter fragment is made with every view and replaces whatever the container
        // held; notifyResetFilters reaches it through this field.
        filterFragment = new FilterActivitiesTabFragment();
        // commit() only schedules the transaction, so the filter's own view does not exist yet
        // when this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.container_filter_tab, filterFragment).commit();
    }

    /**
     * Hidden views use GONE, so they also give up their space in the layout.
     */
    private void setVisible(int id, boolean visible) {
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFont() {
        // Each id here must resolve to a TextView for the cast; the buttons qualify because Button
        // extends TextView.
        for (int id : new int[]{R.id.tv_activities_tab_date, R.id.btn_filter, R.id.btn_resetFilters, R.id.tv_activities_tab_without_data}) {
            Funciones.setFont(getActivity(), (TextView) root.findViewById(id));
        }
    }

    @Override
    public void listener() {
        // A date picked in the week selector goes straight to the presenter, which decides what to
        // load.
        weekSelector.setOnDateSelectedListener(date -> presenter.onChangedDate(date));
        root.findViewById(R.id.btn_resetFilters).setOnClickListener(v -> presenter.onClick(v.getId()));
        // The filter button only flips the filter container between visible and gone; the
        // presenter is not told.
        root.findViewById(R.id.btn_filter).setOnClickListener(v -> setVisible(R.id.container_filter_tab,
                root.findViewById(R.id.container_filter_tab).getVisibility() != View.VISIBLE));
    }

    @Override
    public void setupWeekDaysSelector(Bundle savedInstanceState) {
        // The date label and the week widget both start on today's date.
        setDayInSelector(DateFunctions.getCurrentDate());
        setDayInWeekCalendarWidget(DateFunctions.getCurrentDate());
    }

    @Override
    public void mondayFirstDay() {
        // Calendar.MONDAY and Calendar.SUNDAY are the java.util.Calendar day constants the
        // selector takes.
        weekSelector.setFirstDayOfWeek(Calendar.MONDAY);
    }

    @Override
    public void sundayFirstDay() {
        weekSelector.setFirstDayOfWeek(Calendar.SUNDAY);
    }

    @Override
    public void showProgressBar() {
        setVisible(R.id.pb_activities_tab, true);
    }

    @Override
    public void hideProgressBar() {
        setVisible(R.id.pb_activities_tab, false);
    }

    /**
     * Formats the date in the device locale's full style, which spells out the weekday, day, month
     * and year.
     */
    @Override
    public void setDayInSelector(Date date) {
        ((TextView) root.findViewById(R.id.tv_activities_tab_date)).setText(DateFormat.getDateInstance(DateFormat.FULL).format(date));
    }

    @Override
    public void setDayInWeekCalendarWidget(Date date) {
        weekSelector.setSelectedDate(date);
    }

    @Override
    public void showContainerBtnResetFilters() {
        setVisible(R.id.container_btn_reset_filters, true);
    }

    @Override
    public void hideContainerBtnResetFilter() {
        setVisible(R.id.container_btn_reset_filters, false);
    }

    @Override
    public void showPanelWithoutData() {
        setVisible(R.id.tv_activities_tab_without_data, true);
    }

    @Override
    public void hidePanelWithoutData() {
        setVisible(R.id.tv_activities_tab_without_data, false);
    }

    @Override
    public void setDataRecyclerView(ArrayList<CalendarDetailsDbo> itemsCalendarDetails, Permission permission) {
        adapter.setData(itemsCalendarDetails, permission);
    }

    @Override
    public void setScrollToPosition(int position) {
        // Offset 0 puts the row at the top of the list rather than merely making it visible.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void notifyResetFilters() {
        // If the filter has no presenter yet, because its view has not been created, resetFilters
        // does nothing.
        filterFragment.resetFilters();
    }

    @Override
    public void navigateToActivityDetails(CalendarDetailsDbo calendarDetailsDbo, Date date, Permission permission) {
        // The list's view id and the origin travel with the entry, its date and its permission;
        // the request code routes the result back to this fragment.
        startActivityForResult(ActivitiesDetailsV2Activity.newIntent(getActivity(), calendarDetailsDbo, date, permission,
                R.id.rv_activities_tab, origin), REQUEST_ACTIVITY_DETAILS);
    }

    @Override
    public void showSnackbar(String message) {
        // getView is null before the view exists and after it is destroyed, and in that case the
        // message is dropped.
        if (getView() != null) Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFilter(List<GroupDbo> activityGroupSelected) {
        // Called by the nested filter fragment with the groups it has checked; the presenter
        // applies them to the list.
        presenter.filterData(activityGroupSelected);
    }
}
