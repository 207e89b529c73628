package com.Zaltalin.TgApp.V2.Staff.Training.Repository.Api.SendTrainingChoices;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.StaffApiCallManager;

import org.json.JSONObject;

/**
 * Envía al servidor, con la sesión del empleado, lo elegido en los pasos de un proceso de rutina:
 * la generación de la rutina o la asignación de un objetivo, según el endpoint.
 */
public class SendTrainingChoicesApiCallManager extends StaffApiCallManager {

    private static final String TASK_SEND_TRAINING_CHOICES = "send_training_choices_";
    private final int endpointRes;

    public SendTrainingChoicesApiCallManager(int endpointRes) {
        this.endpointRes = endpointRes;
    }

    public void sendTrainingChoices(JSONObject params, final ISendTrainingChoicesCallback callback) {
        send(getUrl(R.string.url_base_servicios, endpointRes), params,
                TASK_SEND_TRAINING_CHOICES + endpointRes, callback::onSendTrainingChoicesSuccess, callback::onSendTrainingChoicesError);
    }
}
