/*
 * Loads the list of one step and sends the choices of a process; results come back later through
 * onFinishedListener, getItems through the GetItems pair and sendChoices through the SendChoices
 * pair.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Model;

import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;

import org.json.JSONObject;

import java.util.ArrayList;

public interface ITrainingItemsInteractor {

    void getItems();

    void cancelGetItems();

    void sendChoices(int endpointRes, JSONObject params);

    interface onFinishedListener {

        void onSuccessGetItems(ArrayList<TrainingItem> items);

        void onErrorGetItems(String message);

        void onSuccessSendChoices(JSONObject response);

        void onErrorSendChoices(String message);
    }
}
