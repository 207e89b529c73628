package com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.GetTrainingItems;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

/**
 * Pide al servidor una de las listas de los pasos de una rutina (actividades, ejercicios de cardio
 * o de fitness) con la sesión del empleado. El endpoint dice qué lista, y también da nombre a la
 * tarea, para que cancelar la de un paso no cancele la de otro.
 */
public class GetTrainingItemsApiCallManager extends StaffApiCallManager {

    private static final String TASK_GET_TRAINING_ITEMS = "get_training_items_";
    private final int endpointRes;

    public GetTrainingItemsApiCallManager(int endpointRes) {
        this.endpointRes = endpointRes;
    }

    public void getTrainingItems(final IGetTrainingItemsCallback callback) {
        send(getUrl(R.string.url_base_servicios, endpointRes), null,
                TASK_GET_TRAINING_ITEMS + endpointRes, callback::onGetTrainingItemsSuccess, callback::onGetTrainingItemsError);
    }

    public void cancelGetTrainingItems() {
        cancel(TASK_GET_TRAINING_ITEMS + endpointRes);
    }
}
