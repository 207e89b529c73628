/*
 * Actions the survey launcher screen forwards to its presenter, from the first load to teardown.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Presenter;

public interface ISurveyLauncherPresenter {

    void initialize();

    void onSubscribeUnsubscribeClick();

    void onSkipClick();

    void onFeedbackCheckedChanged(int idView, boolean isChecked);

    void onDestroy();
}
