package com.Zaltalin.TgApp.V2.Staff.Training.View;

import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;

import java.util.ArrayList;

/**
 * Vista de un paso de la rutina que muestra una lista para elegir (actividades, cardio, fitness).
 */
public interface ISelectItemsView {

    void showItems(ArrayList<TrainingItem> items);

    void showSelection(ArrayList<TrainingItem> selectedItems);

    void showError(String message);
}
