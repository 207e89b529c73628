/*
 * Contract between the launcher presenter and its model: three request calls go out, and the
 * nested listener gets a success or error callback for each finished request.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Model;

import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyData;

public interface ISurveyLauncherModel {

    void getPendingSurvey();

    void unsubscribe();

    void cancelRequests();

    interface onFinishedListener {

        void onPendingSurveySuccess(SurveyData survey);

        void onPendingSurveyError();

        void onUnsubscribeSuccess();

        void onUnsubscribeError();
    }
}
