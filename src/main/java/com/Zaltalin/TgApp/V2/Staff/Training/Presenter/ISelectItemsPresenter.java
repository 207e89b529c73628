/*
 * Contract for a selection step: loading, accent-insensitive search over the loaded list, toggling
 * or clearing the selection, sending the choices, and releasing the view.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Presenter;

import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;

import org.json.JSONObject;

import java.util.ArrayList;

public interface ISelectItemsPresenter {

    void getItems();

    ArrayList<TrainingItem> searchItems(String text);

    void onItemClick(TrainingItem item);

    void clearSelection();

    void sendChoices(int endpointRes, JSONObject params);

    void onDestroy();
}
