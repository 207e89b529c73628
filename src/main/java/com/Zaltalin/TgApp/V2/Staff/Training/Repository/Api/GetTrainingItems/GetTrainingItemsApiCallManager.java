package com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.GetTrainingItems;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

/**
 * Pide al servidor una de las listas de los pasos de una rutina (actividades, ejercicios de cardio
 * o de fitness) con la sesión del empleado. El endpoint dice qué lista, y también da nombre a la
 * tarea, para que cancelar la de un paso no cancele la de otro.
 */
public class GetTrainingItemsApiCallManager extends StaffApiCallManager {

    private static final String TASK_GET_TRAINING_ITEMS = "get_training_items_";
    private final String endpoint;

    public GetTrainingItemsApiCallManager(String endpoint) {
        this.endpoint = endpoint;
    }

    public void getTrainingItems(final IGetTrainingItemsCallback callback) {
        send(ClassApplication.getContext().getResources().getString(R.string.url_base_servicios) + endpoint, null,
                TASK_GET_TRAINING_ITEMS + endpoint, callback::onGetTrainingItemsSuccess, callback::onGetTrainingItemsError);
    }

    public void cancelGetTrainingItems() {
        cancel(TASK_GET_TRAINING_ITEMS + endpoint);
    }
}
