/*
 * Builds the filter panel by hand inside a LinearLayout: for each MultiCheckActivity a header,
 * then one checkbox per child group. A tap first updates the group's checked state and then tells
 * the presenter. The presenter can answer through onFilter, which is forwarded to the parent
 * fragment when that parent implements onFilterListener. Clearing unchecks every group and redraws
 * the panel from the same list.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.FilterTab;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.MultiCheckActivity;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.FilterTab.FilterActivitiesTabPresenterImpl;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.FilterTab.IFilterActivitiesTabPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filtro del horario: cada cabecera con sus opciones marcables. Los grupos elegidos van al
 * fragment que lo contiene (IFilterActivitiesTab.onFilterListener).
 */
public class FilterActivitiesTabFragment extends Fragment implements IFilterActivitiesTab {

    private IFilterActivitiesTabPresenter presenter;
    private LinearLayout containerGroups;
    private ProgressBar progressBar;
    /**
     * Starts empty, so clearSelection does no harm before any data arrives.
     */
    private List<MultiCheckActivity> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_activities_tab, container, false);
        containerGroups = view.findViewById(R.id.container_filter_groups);
        progressBar = view.findViewById(R.id.pb_filter_activities_tab);
        presenter = new FilterActivitiesTabPresenterImpl(this);
        // presenter.onCreate runs while the view is still being built: containerGroups and
        // progressBar are already set, but getView is still null, so a snackbar requested now is
        // dropped.
        presenter.onCreate();
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * Desmarca todas las opciones, cuando el horario quita los filtros.
     */
    public void resetFilters() {
        // Before onCreateView there is no presenter, so the call is ignored.
        if (presenter != null) presenter.cleanSelectedGroup();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setDataFilter(List<MultiCheckActivity> items) {
        // The copy is made before anything is cleared, so clearSelection can pass this.items back
        // in safely.
        this.items = new ArrayList<>(items);
        // Every call rebuilds the whole panel, so each checkbox takes its state only from the
        // group's isChildChecked.
        containerGroups.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final MultiCheckActivity group : this.items) {
            TextView header = (TextView) inflater.inflate(R.layout.item_filter_header, containerGroups, false);
            header.setText(group.getTitle());
            Funciones.setFont(getActivity(), header);
            containerGroups.addView(header);
            for (int i = 0; i < group.getItems().size(); i++) {
                // Copied into a final local so each listener keeps its own child index.
                final int childIndex = i;
                final CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.item_filter_option, containerGroups, false);
                // Every child item must be a GroupDbo or the cast fails.
                checkBox.setText(((GroupDbo) group.getItems().get(i)).getName());
                checkBox.setChecked(group.isChildChecked(i));
                // A tap (not setChecked) marks the option and hands it to the model.
                checkBox.setOnClickListener(v -> {
                    // By the time onClick runs the checkbox has already toggled, so isChecked is
                    // the new state, and the group holds it before the presenter is told.
                    group.onChildClicked(childIndex, checkBox.isChecked());
                    presenter.onChildClick(checkBox.isChecked(), group, childIndex);
                });
                containerGroups.addView(checkBox);
            }
        }
    }

    @Override
    public void onFilter(List<GroupDbo> activityGroupSelected) {
        // getParentFragment is null when this filter is not nested in a fragment; the instanceof
        // test then fails and the groups are dropped.
        if (getParentFragment() instanceof onFilterListener) {
            ((onFilterListener) getParentFragment()).onFilter(activityGroupSelected);
        }
    }

    @Override
    public void clearSelection() {
        // Clears the marks in the model first, then redraws so the checkboxes match it.
        for (MultiCheckActivity group : items) {
            group.clearSelections();
        }
        setDataFilter(items);
    }

    @Override
    public void showSnackbar(String message) {
        // Dropped when there is no view to anchor the snackbar.
        if (getView() != null) Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }
}
