package com.Zaltalin.TgApp.V2.Staff.Training.View;

import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Vista de un paso de la rutina que muestra una lista para elegir (socios, actividades, cardio,
 * fitness, objetivo).
 */
public interface ISelectItemsView {

    void showItems(ArrayList<TrainingItem> items);

    void showSelection(ArrayList<TrainingItem> selectedItems);

    void showError(String message);

    void showChoicesSent(JSONObject response);
}
