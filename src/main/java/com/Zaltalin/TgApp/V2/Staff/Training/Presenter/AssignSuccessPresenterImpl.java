package com.Zaltalin.TgApp.V2.Staff.Training.Presenter;

import com.Zaltalin.TgApp.V2.Staff.Training.View.IAssignSuccessView;

/**
 * Presenter de la pantalla de rutina asignada: el botón positivo vuelve a empezar la asignación y
 * el negativo vuelve al inicio.
 */
public class AssignSuccessPresenterImpl implements IAssignSuccessPresenter {

    private IAssignSuccessView iAssignSuccessView;

    public AssignSuccessPresenterImpl(IAssignSuccessView iAssignSuccessView) {
        this.iAssignSuccessView = iAssignSuccessView;
    }

    @Override
    public void onPositiveClick() {
        if (iAssignSuccessView != null) {
            iAssignSuccessView.navigateToRestartAssignProccess();
        }
    }

    @Override
    public void onNegativeClick() {
        if (iAssignSuccessView != null) {
            iAssignSuccessView.navigateToHome();
        }
    }

    @Override
    public void onDestroy() {
        iAssignSuccessView = null;
    }
}
