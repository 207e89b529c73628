/*
 * Actions of the screen shown once a routine is assigned: its two buttons, plus releasing the
 * view.
 */
package com.Zaltalin.TgApp.V2.Staff.Training.Presenter;

public interface IAssignSuccessPresenter {

    void onPositiveClick();

    void onNegativeClick();

    void onDestroy();
}
