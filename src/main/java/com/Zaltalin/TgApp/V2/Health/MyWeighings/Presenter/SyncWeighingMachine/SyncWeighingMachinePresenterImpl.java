/*
 * Presenter for the weighing screen: each scale measure switches the view to its sending state and
 * goes to the model, whose onFinishedListener callbacks become success or error text on the view.
 * onDestroy drops both the view and the model, so the null checks skip every later call, including
 * a send result that arrives late.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.Presenter.SyncWeighingMachine;

import com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.SyncWeighingMachine.ISyncWeighingMachineModel;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.Model.SyncWeighingMachine.SyncWeighingMachineModelImpl;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.SyncWeighingMachine.ISyncWeighingMachine;
import com.ebelter.scaleblesdk.model.MeasureResult;

/**
 * Presenter de la pantalla de pesaje: cada medida de la báscula se envía y su resultado se muestra.
 */
public class SyncWeighingMachinePresenterImpl implements ISyncWeighingMachinePresenter,
        ISyncWeighingMachineModel.onFinishedListener {

    private ISyncWeighingMachine view;
    private ISyncWeighingMachineModel model;

    public SyncWeighingMachinePresenterImpl(ISyncWeighingMachine view) {
        this.view = view;
        // The model reports back to this presenter through onSendSuccess and onSendError.
        model = new SyncWeighingMachineModelImpl(this);
    }

    @Override
    public void onCreate() {
        if (view != null) {
            view.initView();
            view.setToolbar();
        }
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            // Cancels any send still in flight before the references are cleared.
            model.cancel();
        }
        view = null;
        model = null;
    }

    @Override
    public void onMeasureResult(MeasureResult result) {
        if (view != null && model != null) {
            view.showSending();
            model.sendWeighing(result);
        }
    }

    @Override
    public void onSendSuccess() {
        if (view != null) {
            view.showSuccess();
        }
    }

    @Override
    public void onSendError(String message) {
        if (view != null) {
            view.showError(message);
        }
    }
}
