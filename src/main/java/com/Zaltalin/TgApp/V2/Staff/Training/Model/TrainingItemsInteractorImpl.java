/*
 * Sits between the presenter and the two API call managers: getItems and cancelGetItems use one
 * manager built with the constructor's endpoint, while sendChoices builds a new manager for the
 * endpoint it is given. Server callbacks arrive here, a list response is turned into
 * TrainingItems, and each outcome goes to the listener either as a result or as an error message.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Model;

import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.Zaltalin.TgApp.V2.Staff.Training.Data.TrainingItem;
import com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.GetTrainingItems.GetTrainingItemsApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.GetTrainingItems.IGetTrainingItemsCallback;
import com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.SendTrainingChoices.ISendTrainingChoicesCallback;
import com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.SendTrainingChoices.SendTrainingChoicesApiCallManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Carga una lista de un paso de la rutina y la convierte en TrainingItem ({"id", "nombre"}), y
 * envía lo elegido al terminar un proceso.
 */
public class TrainingItemsInteractorImpl implements ITrainingItemsInteractor, IGetTrainingItemsCallback, ISendTrainingChoicesCallback {

    private final onFinishedListener listener;
    private final GetTrainingItemsApiCallManager getTrainingItemsApiCallManager;

    public TrainingItemsInteractorImpl(onFinishedListener listener, int endpointRes) {
        this.listener = listener;
        // The list endpoint is fixed for this instance, so cancelGetItems cancels only the request
        // for this step's list.
        this.getTrainingItemsApiCallManager = new GetTrainingItemsApiCallManager(endpointRes);
    }

    @Override
    public void getItems() {
        getTrainingItemsApiCallManager.getTrainingItems(this);
    }

    @Override
    public void cancelGetItems() {
        getTrainingItemsApiCallManager.cancelGetTrainingItems();
    }

    @Override
    public void sendChoices(int endpointRes, JSONObject params) {
        // No reference to this manager is kept, and cancelGetItems does not reach it; an answer
        // that arrives after the screen closes is dropped by the presenter's null check on its
        // view.
        new SendTrainingChoicesApiCallManager(endpointRes).sendTrainingChoices(params, this);
    }

    @Override
    public void onGetTrainingItemsSuccess(JSONObject response) {
        try {
            // The items are in the array under VolleyRequest.ARRAY_KEY. A missing key, an element
            // that is not an object, or an element without "id" or "nombre" throws JSONException,
            // and then only the error message is delivered, never a partial list. Example:
            // [{"id":3,"nombre":"Yoga"}] gives one item with id 3, not selected.
            JSONArray jsonArray = response.getJSONArray(VolleyRequest.ARRAY_KEY);
            ArrayList<TrainingItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                items.add(new TrainingItem(jsonObject.getInt("id"), jsonObject.getString("nombre")));
            }
            listener.onSuccessGetItems(items);
        } catch (JSONException e) {
            listener.onErrorGetItems(e.getMessage());
        }
    }

    @Override
    public void onGetTrainingItemsError(String errorCode, String message) {
        // Only the message reaches the listener; the errorCode is dropped.
        listener.onErrorGetItems(message);
    }

    @Override
    public void onSendTrainingChoicesSuccess(JSONObject response) {
        listener.onSuccessSendChoices(response);
    }

    @Override
    public void onSendTrainingChoicesError(String errorCode, String message) {
        listener.onErrorSendChoices(message);
    }
}
