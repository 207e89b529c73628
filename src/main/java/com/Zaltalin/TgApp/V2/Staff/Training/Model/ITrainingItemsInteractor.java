package com.Zaltalin.TgApp.V2.Staff.Training.Model;

import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;

import java.util.ArrayList;

public interface ITrainingItemsInteractor {

    void getItems();

    void cancelGetItems();

    interface onFinishedListener {

        void onSuccessGetItems(ArrayList<TrainingItem> items);

        void onErrorGetItems(String message);
    }
}
