/*
 * Sits between the filter view and FilterActivitiesTabModelImpl, which it creates with itself as
 * the model's listener. View events go down to the model; the model's results come back through
 * the listener methods and are passed on to the view. onDestroy drops both references, and every
 * method checks its reference for null first, so model callbacks arriving after destroy are
 * ignored.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Presenter.FilterTab;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.GroupDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.ExpandableRecyclerView.MultiCheckActivity;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Model.FilterTab.FilterActivitiesTabModelImpl;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Model.FilterTab.IFilterActivitiesTabModel;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.FilterTab.IFilterActivitiesTab;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.List;

/**
 * Presenter del filtro: carga sus opciones, pasa cada toque al modelo y entrega a la vista los
 * grupos elegidos.
 */
public class FilterActivitiesTabPresenterImpl implements IFilterActivitiesTabPresenter, IFilterActivitiesTabModel.onFinishedListener {

    private IFilterActivitiesTab view;
    private IFilterActivitiesTabModel model;

    public FilterActivitiesTabPresenterImpl(IFilterActivitiesTab view) {
        this.view = view;
        this.model = new FilterActivitiesTabModelImpl(this);
    }

    @Override
    public void onCreate() {
        if (view != null && model != null) {
            // The progress bar shown here is hidden again by either onGetFilterCategorySuccess or
            // onError.
            view.showProgressBar();
            model.getFilterCategory();
        }
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

    @Override
    public void onChildClick(boolean checked, CheckedExpandableGroup group, int childIndex) {
        // The model gets the new checked state and the option's index within its group unchanged.
        if (model != null) model.filter(checked, group, childIndex);
    }

    @Override
    public void cleanSelectedGroup() {
        if (model != null) model.cleanSelectedGroup();
    }

    @Override
    public void onGetFilterCategorySuccess(List<MultiCheckActivity> items) {
        if (view != null) {
            view.hideProgressBar();
            view.setDataFilter(items);
        }
    }

    @Override
    public void onError(String errorCode, String message) {
        if (view != null) {
            view.hideProgressBar();
            view.showSnackbar(message);
        }
    }

    @Override
    public void onFilter(List<GroupDbo> activityGroupSelected) {
        // The view receives the model's list of selected groups as it is.
        if (view != null) view.onFilter(activityGroupSelected);
    }

    @Override
    public void onCleanSelectedGrouo() {
        if (view != null) view.clearSelection();
    }
}
