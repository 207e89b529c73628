package com.Zaltalin.TgApp.V2.Staff.Training.View;

/**
 * Vista de la pantalla que avisa de que la generación de una rutina está en marcha.
 */
public interface IGenerationOngoingView {

    void navigateToRestartGenerationProccess();

    void navigateToHome();
}
