package com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.SyncWeighingMachine;

import com.ebelter.scaleblesdk.model.MeasureResult;

/**
 * Contract between the weighing screen and its presenter.
 */
public interface ISyncWeighingMachinePresenter {

    void onCreate();

    void onDestroy();

    void onMeasureResult(MeasureResult result);
}
