package com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.SyncWeighingMachine;

import com.ebelter.scaleblesdk.model.MeasureResult;

/**
 * Convierte la medida de la báscula en un pesaje y lo envía.
 */
public interface ISyncWeighingMachineModel {

    void sendWeighing(MeasureResult result);

    void cancel();

    interface onFinishedListener {

        void onSendSuccess();

        void onSendError(String message);
    }
}
