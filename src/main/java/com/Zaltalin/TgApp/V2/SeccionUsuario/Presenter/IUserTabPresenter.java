/*
 * Presenter contract for the home tab: load the training info, handle menu buttons, the legal
 * dialog buttons, the notification check and panel taps, and expose onboarding and induction state
 * to the view.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import com.Zaltalin.TgApp.V2.Induction.Data.InductionInformation;

public interface IUserTabPresenter {

    void getInfoTrain();

    void onDestroy();

    void onCreateViewHealthScore();

    /**
     * A menu button is identified by its displayed title, not by its position.
     */
    void onClickedButtonMenu(String title);

    void onClickButtonTrainNow();

    void onClickButtonMyTask();

    void OkButtonClickDialogQuestionType1();

    void CancelButtonClickDialogQuestionType1();

    void onCheckedListener(boolean stateCheck);

    void visibilityBellQuestionnaires();

    void onHealthScoreGraphClick();

    void onPendingQuestionnairesClick();

    boolean isActiveOnBoarding();

    boolean isAnsweredOnboarding();

    InductionInformation getInductionInformation();
}
