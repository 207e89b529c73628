/*
 * Shows one day of calendar activities in a tab. Lifecycle calls and date changes ask the model to
 * load that day, and the model calls back into this presenter with the rows, an hour-to-position
 * map and permissions, or with an error. The chosen groups in activitiesGroup act as a filter:
 * while it is non-empty, each loaded day goes back to the model for filtering and is shown through
 * onFilteredItemsCalendarDetails instead of directly. The chosen date is kept so onResume reloads
 * that day, and today is used until onChangedDate sets one. After onDestroy clears view and model,
 * the null checks stop calls from reaching the view.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.ActivitiesTab;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.Permission;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivitiesTab.ActivitiesTabModelImpl;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivitiesTab.IActivitiesTabModel;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab.IActivitiesTab;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.DateFunctions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivitiesTabPresenterImpl implements IActivitiesTabPresenter, IActivitiesTabModel.onFinishedListener {

    private IActivitiesTab view;
    private IActivitiesTabModel model;
    /**
     * Group filter currently applied; empty means no filter. Kept as its own list, so later
     * changes to the caller's list do not alter it.
     */
    private List<GroupDbo> activitiesGroup;

    /**
     * Null until onChangedDate runs; while null, onCreate and onResume load today.
     */
    private Date date;
    private String origin;
    /**
     * Last map from the model from hour of day to list position, read by getScrollPosition; null
     * until the first load succeeds.
     */
    private SparseIntArray hourToPositionMap;

    /**
     * The model gets this presenter as its listener, so every load and filter result comes back
     * through the callbacks below.
     */
    public ActivitiesTabPresenterImpl(IActivitiesTab view) {
        this.view = view;
        model = new ActivitiesTabModelImpl(this);
        activitiesGroup = new ArrayList<GroupDbo>();
    }

    @Override
    public void onCreate(View view, Bundle savedInstanceState, String origin) {

        if (this.view != null && this.model != null) {
            this.view.initComponents(view);
            this.view.setFont();
            this.view.listener();
            this.view.setupWeekDaysSelector(savedInstanceState);

            // A first day of 1 puts Monday first; any other value puts Sunday first.
            if (model.getFirstDay() == 1) this.view.mondayFirstDay();
            else this.view.sundayFirstDay();

            this.view.showProgressBar();
            this.model.setDayInSelector(DateFunctions.getCurrentDate());
            // Stored before the load because onResume and onChangedDate send the same origin
            // again.
            this.origin = origin;

            // Start and end are the same formatted date, so one day is requested.
            if (date == null)
                this.model.getCalendarApp(false,
                        DateFunctions.getCurrentDateInStringFormated(),
                        DateFunctions.getCurrentDateInStringFormated(),
                        this.origin);
            else
                this.model.getCalendarApp(false,
                        DateFunctions.getCurrentDateInStringFormated(date),
                        DateFunctions.getCurrentDateInStringFormated(date),
                        this.origin);
        }
    }

    @Override
    public void onDestroy() {
        if (this.view != null) this.view = null;
        if (this.model != null) {
            // The pending load is cancelled before the model reference is dropped.
            this.model.cancelGetCalendarApp();
            this.model = null;
        }
    }

    @Override
    public void onResume() {

        if (this.view != null && this.model != null) {
            this.view.showProgressBar();

            if (date == null)
                this.model.getCalendarApp(false,
                        DateFunctions.getCurrentDateInStringFormated(),
                        DateFunctions.getCurrentDateInStringFormated(),
                        this.origin);
            else
                this.model.getCalendarApp(false,
                        DateFunctions.getCurrentDateInStringFormated(date),
                        DateFunctions.getCurrentDateInStringFormated(date),
                        this.origin);
        }
    }

    @Override
    public void onChangedDate(Date date) {

        if (this.view != null && this.model != null) {
            this.view.showProgressBar();
            this.date = date;

            this.model.setDayInSelector(date);
            this.view.setDayInSelector(date);
            this.view.setDayInWeekCalendarWidget(date);

            this.model.getCalendarApp(false,
                    DateFunctions.getCurrentDateInStringFormated(date),
                    DateFunctions.getCurrentDateInStringFormated(date),
                    this.origin);
        }
    }

    @Override
    public void onClick(int id) {

        if (view != null && model != null) {
            // Turns the filter off and clears the chosen groups, so later loads are shown
            // unfiltered. It then shows the model's full list for the day and scrolls as after a
            // normal load.
            if (id == R.id.btn_resetFilters) {

                model.setFilterData(false);
                this.activitiesGroup.clear();
                this.view.hideContainerBtnResetFilter();
                if (model.getItemsCalendarDetails().size() > 0) this.view.hidePanelWithoutData();
                else this.view.showPanelWithoutData();
                this.view.setDataRecyclerView(model.getItemsCalendarDetails(), model.getPermission());
                // If no load has succeeded yet the map is null and the list scrolls to 0.
                this.view.setScrollToPosition(getScrollPosition(hourToPositionMap, this.model.getDateInSelector()));
                this.view.notifyResetFilters();
            }
        }
    }

    @Override
    public void onItemClickSelected(int position) {
        if (view != null && model != null)
            this.view.navigateToActivityDetails(this.model.getItemCalendar(position), this.model.getDateInSelector(), this.model.getPermission());
    }

    @Override
    public void filterData(List<GroupDbo> activitiesGroup) {
        // An empty selection, left when the last group is unchecked, removes the filter as the
        // reset does.
        if (activitiesGroup.isEmpty()) {
            onClick(R.id.btn_resetFilters);
        } else if (view != null && model != null) {
            this.activitiesGroup.clear();
            this.activitiesGroup.addAll(activitiesGroup);
            this.view.hidePanelWithoutData();
            this.view.showContainerBtnResetFilters();
            model.setFilterData(true);
            // The filtered rows arrive later through onFilteredItemsCalendarDetails.
            model.getFilteredItemsCalendarDetails(activitiesGroup);
        }

    }

    @Override
    public void onGetCalendarAppSuccess(ArrayList<CalendarDetailsDbo> itemsCalendarDetails, SparseIntArray hourToPositionMap, Permission permission) {
        // Stored before the view check, so the map is kept even when the view is gone.
        this.hourToPositionMap = hourToPositionMap;
        if (this.view != null) {
            this.view.hideProgressBar();

            // With a filter active the raw rows are never shown; the model filters them again. On
            // that path no scroll position is set.
            if (activitiesGroup != null && activitiesGroup.size() > 0) {
                model.getFilteredItemsCalendarDetails(activitiesGroup);
            } else {
                this.view.setDataRecyclerView(itemsCalendarDetails, permission);
                if (itemsCalendarDetails.size() > 0) {
                    this.view.hidePanelWithoutData();
                    this.view.setScrollToPosition(getScrollPosition(hourToPositionMap, this.model.getDateInSelector()));
                } else this.view.showPanelWithoutData();
            }
        }
    }

    /**
     * Obtiene la posicion donde se scroleara el RecyclerView.
     * Si la fecha de la selecciona que se muestra es el dia actual devuelve
     * la posicion de la proxima hora a la hora actual del dispocitivo
     * a si se esta cargando dinamicamente el RecyclerView el scroll se ubicara
     * en el horario mas cercano a la hora acutal.
     *
     * @param hourToPositionMap
     * @return la posicion donde se scroleara el position, sino es el dia actual siempre devolvera la posicion 0
     */
    private int getScrollPosition(SparseIntArray hourToPositionMap, Date date) {

        // Walks from the current hour up to 24 and returns the first hour that has a row. For
        // example, at 17:00 with rows only at 9 and 19, it returns the position stored for 19. If
        // no hour matches, no day has loaded yet, or the date is not today, it returns 0.
        if (hourToPositionMap != null && DateFunctions.isSelectedToday(date)) {
            int fromHour = DateFunctions.getCurrentHour();
            int toHour = 24;
            for (int hour = fromHour; hour <= toHour; hour++) {
                // get returns the default -1 for an hour with no entry.
                int position = hourToPositionMap.get(hour, -1);
                if (position != -1) return position;
            }
        }
        return 0;
    }

    /**
     * Only the progress bar and message change; the list keeps what it showed before.
     */
    @Override
    public void onError(String errorCode, String message) {
        if (this.view != null) {
            this.view.hideProgressBar();
            this.view.showSnackbar(message);
        }
    }

    @Override
    public void onFilteredItemsCalendarDetails(ArrayList<CalendarDetailsDbo> itemsCalendarDetails) {

        if (this.view != null) {
            // An empty result still replaces the adapter data with an empty list, so rows from an
            // earlier filter do not stay on screen.
            if (itemsCalendarDetails.size() > 0) {
                this.view.hidePanelWithoutData();
                this.view.setDataRecyclerView(itemsCalendarDetails, this.model.getPermission());
            } else {
                this.view.setDataRecyclerView(new ArrayList<CalendarDetailsDbo>(), this.model.getPermission());
                this.view.showPanelWithoutData();
            }
        }
    }
}
