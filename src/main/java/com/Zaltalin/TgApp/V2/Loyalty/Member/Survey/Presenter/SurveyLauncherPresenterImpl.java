/*
 * Mediates between the launcher view and SurveyLauncherModelImpl, which it creates with itself as
 * the listener. initialize and the unsubscribe click show the loading state and start a request.
 * Each listener callback hides the loading state and then shows data, navigates or shows an error.
 * The loaded survey is kept so that a face tap can filter its questions by the negative flag and
 * open the questions screen. onDestroy cancels requests and drops the view, which is why every
 * callback checks for a null view.
 */
package com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyData;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Data.SurveyQuestion;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Model.ISurveyLauncherModel;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Model.SurveyLauncherModelImpl;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.View.ISurveyLauncherView;

import java.util.ArrayList;

/**
 * Presentador de la lanzadora de encuesta: carga la encuesta pendiente, abre sus preguntas con la
 * cara elegida y da de baja al socio de las encuestas.
 */
public class SurveyLauncherPresenterImpl implements ISurveyLauncherPresenter, ISurveyLauncherModel.onFinishedListener {

    // Las caras fatal (1) y mal (2) son una mala experiencia: llevan a las preguntas negativas
    private static final int MAX_NEGATIVE_EXPERIENCE_CHOICE = 2;

    /**
     * Not final because onDestroy clears it. Callbacks that arrive after that find null and skip
     * the UI.
     */
    private ISurveyLauncherView view;
    private final ISurveyLauncherModel model;
    /**
     * Null until the pending survey arrives, and face taps before then are ignored.
     */
    private SurveyData survey;

    public SurveyLauncherPresenterImpl(ISurveyLauncherView view) {
        this.view = view;
        // The model gets this presenter as its listener, so model results come back through the
        // onFinishedListener region below.
        this.model = new SurveyLauncherModelImpl(this);
    }

    @Override
    public void initialize() {
        view.showLoading();
        model.getPendingSurvey();
    }

    @Override
    public void onSubscribeUnsubscribeClick() {
        view.showLoading();
        model.unsubscribe();
    }

    @Override
    public void onSkipClick() {
        view.navigateToSkip();
    }

    @Override
    public void onFeedbackCheckedChanged(int idView, boolean isChecked) {
        // Desmarcar una cara no hace nada; sin encuesta cargada no hay preguntas que abrir
        if (!isChecked || survey == null || view == null) {
            return;
        }
        // The tapped view id becomes a face number from 1 to 5, and the view marks that face.
        int idExperienceChoice = getExperienceChoice(idView);
        view.checkFeedbackChoice(idExperienceChoice);

        // Face 2 gives 2 <= 2, so the negative questions are used. Face 3 gives the positive ones.
        boolean negativeQuestionsFlag = idExperienceChoice <= MAX_NEGATIVE_EXPERIENCE_CHOICE;
        ArrayList<SurveyQuestion> questions = new ArrayList<>();
        // Only questions whose negative flag equals the chosen flag are kept. With flags true,
        // false, true and face 1, two questions go on, and the result may also be empty.
        for (SurveyQuestion question : survey.questions) {
            if (question.negative == negativeQuestionsFlag) {
                questions.add(question);
            }
        }
        // A new list is passed, so survey.questions stays whole for a later tap on another face.
        view.navigateToSurveyQuestions(idExperienceChoice, negativeQuestionsFlag, questions);
    }

    /**
     * Any id other than the first four checked, including an unknown one, yields 5.
     */
    private int getExperienceChoice(int idView) {
        if (idView == R.id.check_encuesta_fatal) {
            return 1;
        } else if (idView == R.id.check_encuesta_mal) {
            return 2;
        } else if (idView == R.id.check_encuesta_satisfecho) {
            return 3;
        } else if (idView == R.id.check_encuesta_bien) {
            return 4;
        }
        return 5;
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled before the view is dropped, so late replies are less likely to
        // arrive at all.
        model.cancelRequests();
        view = null;
    }

    //region onFinishedListener
    @Override
    public void onPendingSurveySuccess(SurveyData survey) {
        // The survey is stored even when the view is gone, so the state stays consistent if the
        // presenter is still used.
        this.survey = survey;
        if (view != null) {
            view.hideLoading();
            view.setDataSurvey(survey);
        }
    }

    @Override
    public void onPendingSurveyError() {
        // The pending-survey error and the unsubscribe error share the same generic error display.
        if (view != null) {
            view.hideLoading();
            view.showError();
        }
    }

    @Override
    public void onUnsubscribeSuccess() {
        if (view != null) {
            view.hideLoading();
            // The finish navigation runs only after the model has already removed the
            // pending-survey key.
            view.navigateToFinish();
        }
    }

    @Override
    public void onUnsubscribeError() {
        if (view != null) {
            view.hideLoading();
            view.showError();
        }
    }
    //endregion
}
