package com.Zaltalin.TgApp.V2.Staff.Training.View;

/**
 * Vista de la pantalla que confirma la asignación de una rutina.
 */
public interface IAssignSuccessView {

    void navigateToRestartAssignProccess();

    void navigateToHome();
}
