/*
 * Holds the loaded list of one selection step and the selected flag of each item in it. getItems
 * asks the interactor, and its success replaces the list. Each click or clear changes the flags on
 * those same objects and then gives the view a new list of the selected ones, in list order. Until
 * the list loads, a search returns nothing and clearSelection has no items to clear. After
 * onDestroy the view is null, so later answers reach no view.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Presenter;

import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;
import com.Zaltalin.TgApp.V2.Staff.Training.Model.ITrainingItemsInteractor;
import com.Zaltalin.TgApp.V2.Staff.Training.Model.TrainingItemsInteractorImpl;
import com.Zaltalin.TgApp.V2.Staff.Training.View.ISelectItemsView;

import org.json.JSONObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Presenter de los pasos de selección: carga la lista del endpoint dado, busca en ella sin tener
 * en cuenta mayúsculas ni tildes, lleva la cuenta de los elementos elegidos y envía lo elegido.
 */
public class SelectItemsPresenterImpl implements ISelectItemsPresenter, ITrainingItemsInteractor.onFinishedListener {

    private ISelectItemsView iSelectItemsView;
    private final ITrainingItemsInteractor iTrainingItemsInteractor;
    /**
     * The list from the interactor is kept as is; the view hands this same list to its adapter, so
     * a flag changed here is what the next bind draws.
     */
    private ArrayList<TrainingItem> items = new ArrayList<>();

    public SelectItemsPresenterImpl(ISelectItemsView iSelectItemsView, int endpointRes) {
        this.iSelectItemsView = iSelectItemsView;
        this.iTrainingItemsInteractor = new TrainingItemsInteractorImpl(this, endpointRes);
    }

    @Override
    public void getItems() {
        iTrainingItemsInteractor.getItems();
    }

    @Override
    public ArrayList<TrainingItem> searchItems(String text) {
        ArrayList<TrainingItem> found = new ArrayList<>();
        String searched = normalize(text);
        for (TrainingItem item : items) {
            // Example: a search for " tonif " normalizes to "tonif", which matches "Tonificación";
            // an empty search matches every item.
            if (normalize(item.getName()).contains(searched)) {
                found.add(item);
            }
        }
        return found;
    }

    @Override
    public void onItemClick(TrainingItem item) {
        // A tap toggles, so a second tap on the same item unselects it; showSelection then
        // rebuilds the selected list from all the flags.
        item.setSelected(!item.isSelected());
        showSelection();
    }

    @Override
    public void clearSelection() {
        for (TrainingItem item : items) {
            item.setSelected(false);
        }
        showSelection();
    }

    @Override
    public void sendChoices(int endpointRes, JSONObject params) {
        iTrainingItemsInteractor.sendChoices(endpointRes, params);
    }

    @Override
    public void onDestroy() {
        // Cancels only the list request; a send already in flight goes on, and the null checks
        // below drop its answer.
        iTrainingItemsInteractor.cancelGetItems();
        iSelectItemsView = null;
    }

    @Override
    public void onSuccessGetItems(ArrayList<TrainingItem> items) {
        // Replaces the previous list, so selections made on an earlier load go away with those
        // items.
        this.items = items;
        if (iSelectItemsView != null) {
            iSelectItemsView.showItems(items);
        }
    }

    @Override
    public void onErrorGetItems(String message) {
        if (iSelectItemsView != null) {
            iSelectItemsView.showError(message);
        }
    }

    @Override
    public void onSuccessSendChoices(JSONObject response) {
        if (iSelectItemsView != null) {
            iSelectItemsView.showChoicesSent(response);
        }
    }

    @Override
    public void onErrorSendChoices(String message) {
        if (iSelectItemsView != null) {
            iSelectItemsView.showError(message);
        }
    }

    private void showSelection() {
        // Rebuilt from the flags each time, so the view gets the whole current selection in list
        // order, never only the change; an empty list means nothing is selected.
        ArrayList<TrainingItem> selected = new ArrayList<>();
        for (TrainingItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        if (iSelectItemsView != null) {
            iSelectItemsView.showSelection(selected);
        }
    }

    // "Tonificación" y "tonificacion" se comparan igual.
    private static String normalize(String text) {
        // NFD splits an accented letter into a base letter plus a combining mark, and \p{M}
        // removes the marks; Locale.ROOT keeps lowercasing the same under any device language. A
        // null text throws NullPointerException at trim.
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
