package com.Zaltalin.TgApp.V2.Staff.Training.Presenter;

import com.Zaltalin.TgApp.V2.Staff.Training.View.IGenerationOngoingView;

/**
 * Presenter de la pantalla de generación en curso: el botón positivo vuelve a empezar la
 * generación y el negativo vuelve al inicio.
 */
public class GenerationOngoingPresenterImpl implements IGenerationOngoingPresenter {

    private IGenerationOngoingView iGenerationOngoingView;

    public GenerationOngoingPresenterImpl(IGenerationOngoingView iGenerationOngoingView) {
        this.iGenerationOngoingView = iGenerationOngoingView;
    }

    @Override
    public void onPositiveClick() {
        if (iGenerationOngoingView != null) {
            iGenerationOngoingView.navigateToRestartGenerationProccess();
        }
    }

    @Override
    public void onNegativeClick() {
        if (iGenerationOngoingView != null) {
            iGenerationOngoingView.navigateToHome();
        }
    }

    @Override
    public void onDestroy() {
        iGenerationOngoingView = null;
    }
}
