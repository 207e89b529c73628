package com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Api;

import com.Zaltalin.TgApp.V2.Health.MyWeighings.Dbo.Weighings;
import com.ebelter.scaleblesdk.model.MeasureResult;

/**
 * Envío de un pesaje de la báscula al servidor.
 */
public interface ISendWeighingCallManager {

    void sendWeighing(ISendWeighingCallback callback, Weighings weighings, MeasureResult scaleResult);

    void cancelSendWeighing();

    boolean isNormalActivityType();

    boolean isSportActivityType();
}
