/*
 * Runs the launcher's two server requests and turns their replies into listener callbacks. It
 * passes itself as the callback to each API manager, so every reply comes back through the four
 * callback methods here. The pending-survey reply is parsed from JSON into a SurveyData with its
 * question list. A successful unsubscribe first clears the stored survey key and then reports.
 * Server errors and parse failures both end in the matching error callback, and cancelRequests
 * cancels the tasks of both managers together.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Model;

import android.content.Context;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyData;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyQuestion;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.GetPendingSurvey.GetPendingSurveyApiCallManager;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.GetPendingSurvey.IGetPendingSurveyCallback;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.PostUnsubscribeSurvey.IPostUnsubscribeSurveyCallback;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Repository.Api.PostUnsubscribeSurvey.PostUnsubscribeSurveyApiCallManager;
import com.Zaltalin.TgApp.V2.Main.Model.MainActivityInteractorImpl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Modelo de la lanzadora de encuesta: llamadas al servidor y lectura de la encuesta pendiente.
 */
public class SurveyLauncherModelImpl implements ISurveyLauncherModel, IGetPendingSurveyCallback, IPostUnsubscribeSurveyCallback {

    /**
     * Every request outcome is reported to this listener, which is fixed at construction.
     */
    private final onFinishedListener listener;
    private final GetPendingSurveyApiCallManager getPendingSurveyApiCallManager;
    private final PostUnsubscribeSurveyApiCallManager postUnsubscribeSurveyApiCallManager;

    public SurveyLauncherModelImpl(onFinishedListener listener) {
        this.listener = listener;
        // The managers are created once per model and kept, so that cancelRequests can reach the
        // same instances that sent the requests.
        this.getPendingSurveyApiCallManager = new GetPendingSurveyApiCallManager();
        this.postUnsubscribeSurveyApiCallManager = new PostUnsubscribeSurveyApiCallManager();
    }

    @Override
    public void getPendingSurvey() {
        // The reply arrives later in onGetPendingSurveySuccess or onGetPendingSurveyError, because
        // this object is the callback.
        getPendingSurveyApiCallManager.getPendingSurvey(this);
    }

    @Override
    public void unsubscribe() {
        postUnsubscribeSurveyApiCallManager.unsubscribe(this);
    }

    @Override
    public void cancelRequests() {
        // Both tasks are cancelled whichever one is actually running, so a single call covers the
        // screen's teardown.
        getPendingSurveyApiCallManager.cancelGetPendingSurvey();
        postUnsubscribeSurveyApiCallManager.cancelUnsubscribe();
    }

    @Override
    public void onGetPendingSurveySuccess(JSONObject response) {
        // getString, getJSONArray, getInt and getBoolean throw JSONException when a key is missing
        // or has the wrong type. One bad field therefore sends the whole reply to the catch, and
        // no partly filled survey is delivered.
        try {
            SurveyData survey = new SurveyData();
            survey.title = response.getString("title");
            survey.date = response.getString("date");
            survey.hour = response.getString("hour");
            survey.center = response.getString("center");
            survey.pointsFeedbackTitleText = response.getString("pointsFeedbackTitleText");
            survey.pointsFeedbackValueText = response.getString("pointsFeedbackValueText");
            survey.unsubscribeButtonText = response.getString("unsubscribeButtonText");
            survey.skipButtonText = response.getString("skipButtonText");

            // The questions array is required. An empty array still succeeds and yields a survey
            // with zero questions.
            JSONArray questions = response.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject jsonQuestion = questions.getJSONObject(i);
                SurveyQuestion question = new SurveyQuestion();
                question.idQuestion = jsonQuestion.getInt("idQuestion");
                question.text = jsonQuestion.getString("text");
                // This flag later splits the questions between bad experiences (faces 1 and 2) and
                // good ones.
                question.negative = jsonQuestion.getBoolean("negative");
                survey.questions.add(question);
            }
            listener.onPendingSurveySuccess(survey);
        } catch (Exception e) {
            e.printStackTrace();
            // The error callback carries no detail, so the presenter shows a generic error.
            listener.onPendingSurveyError();
        }
    }

    @Override
    public void onGetPendingSurveyError(String errorCode, String message) {
        // The server's error code and message are dropped here; the listener only learns that the
        // request failed.
        listener.onPendingSurveyError();
    }

    @Override
    public void onPostUnsubscribeSurveySuccess(JSONObject response) {
        // Sin encuesta pendiente, el próximo inicio ya no abre la lanzadora
        ClassApplication.getContext().getSharedPreferences(MainActivityInteractorImpl.SURVEY_PREFS, Context.MODE_PRIVATE).edit()
                .remove(MainActivityInteractorImpl.LOYALTY_SURVEY_KEY).commit();
        // The preference key is removed before the listener hears of success, so whatever the
        // success leads to already sees no pending survey.
        listener.onUnsubscribeSuccess();
    }

    @Override
    public void onPostUnsubscribeSurveyError(String errorCode, String message) {
        // On failure the stored survey key is left in place, so the survey stays pending.
        listener.onUnsubscribeError();
    }
}
