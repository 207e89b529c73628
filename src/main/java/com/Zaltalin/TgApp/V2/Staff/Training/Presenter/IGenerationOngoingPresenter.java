/*
 * Actions of the screen shown while a routine is generated: its two buttons, plus releasing the
 * view.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Presenter;

public interface IGenerationOngoingPresenter {

    void onPositiveClick();

    void onNegativeClick();

    void onDestroy();
}
