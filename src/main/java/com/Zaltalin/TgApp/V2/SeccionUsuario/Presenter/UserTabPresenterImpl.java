/*
 * Presenter for the user home tab, joining the view to a user-tab interactor and a health-score
 * interactor. getInfoTrain shows a progress bar and asks the interactor for training info.
 * onSuccess then builds the info panel, menu and image, and either opens the LOPD terms dialog or
 * requests ads. The dialog's buttons lead to checkNotification plus acceptLOPD, or to logout, and
 * the checkbox state is kept in notificationChoice between the dialog's creation and its answer.
 * When health score is enabled, the health-score interactor is initialized, fetched and watched
 * for changes. onDestroy clears the view, cancels four user-tab tasks and destroys the
 * health-score interactor.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import android.content.Context;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.CentersWithSpecialPermits;
import com.Zaltalin.TgApp.V2.Common.Model.InfoMenuPreferences;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScoreData;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScorePreferences;
import com.Zaltalin.TgApp.V2.HealthScore.Model.HealthScoreInteractorImpl;
import com.Zaltalin.TgApp.V2.HealthScore.Model.IHealthScoreInteractor;
import com.Zaltalin.TgApp.V2.Induction.Data.InductionInformation;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IUserTabInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.UserTabInteractorImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IUserTab;

import java.util.ArrayList;

public class UserTabPresenterImpl implements IUserTabPresenter,
        IUserTabInteractor.onFinishedListener,
        IUserTabInteractor.ISendCheckNotificationCallback,
        IUserTabInteractor.IAcceptLOPDCallback,
        IHealthScoreInteractor.IGetDataCallback,
        IHealthScoreInteractor.IDataChangesListener{

    private IUserTab iUserTab;
    private IUserTabInteractor iUserTabInteractor;
    /**
     * Created in the constructor with the Context but initialized only in onCreateViewHealthScore,
     * so the other calls need that method to run first.
     */
    private IHealthScoreInteractor interactorHealthScore;
    // The terms dialog's notification choice, sent again when the terms are accepted.
    private boolean notificationChoice;

    public UserTabPresenterImpl(Context context, IUserTab iUserTab) {
        this.iUserTab = iUserTab;
        iUserTabInteractor = new UserTabInteractorImpl();
        interactorHealthScore = new HealthScoreInteractorImpl(context);
    }

    @Override
    public void getInfoTrain() {
        if (iUserTab != null) {
            iUserTab.showProgressBar();
        }
        if (iUserTabInteractor != null) {
            // This presenter is the listener, so the request ends in onSuccess(Training, ...) or
            // onError, and both hide the progress bar.
            iUserTabInteractor.getWSInfoTrain(this);
        }
    }

    @Override
    public void onDestroy() {
        if(iUserTab != null)
            iUserTab = null;
        if (iUserTabInteractor != null) {
            // Each kind of pending request is cancelled before the interactor is dropped; because
            // the view is nulled first, a late callback finds null and returns.
            iUserTabInteractor.cancelTaskCheckNotification();
            iUserTabInteractor.cancelTaskAcceptLOPD();
            iUserTabInteractor.cancelTaskInfoTrain();
            iUserTabInteractor.cancelLogout();
            iUserTabInteractor = null;
        }
        if(interactorHealthScore != null){
            interactorHealthScore.destroy();
        }
    }

    @Override
    public void onCreateViewHealthScore() {
        // Order: initialize, then the first async load, then the change listener so later changes
        // reach onNotifyDataChanges, then the conditional sync.
        interactorHealthScore.initialize();
        interactorHealthScore.getDataAsync(this);
        interactorHealthScore.setChangesListener(this);
        interactorHealthScore.syncDataIfNeededAsync();
    }

    @Override
    public void onClickedButtonMenu(String title) {
        if (iUserTab != null && iUserTabInteractor != null) {
            // The title maps to a numeric id; ids without a case, such as 10 or any unknown title,
            // do nothing.
            int idMenuSelect = MenuUserTab.idOptionMenu(title);
            switch (idMenuSelect) {
                case 1:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_Actividades", null);
                    iUserTab.navigateToSchedule();
                    break;
                case 2:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_EntrenoLibre", null);
                    iUserTab.navigateToTrainFree();
                    break;
                case 3:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_Reservas", null);
                    iUserTab.navigateToReservations();
                    break;
                case 4:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_Logros", null);
                    iUserTab.navigateToAchievements();
                    break;
                case 5:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_Premios", null);
                    iUserTab.navigateToAwards();
                    break;
                case 6:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_Calendario", null);
                    iUserTab.navigateToCalendar();
                    break;
                case 7:
                    // Cases 7, 11, 12 and 13 navigate without logging an analytics event.
                    iUserTab.navigateToDevice();
                    break;
                case 8:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_Nutricion", null);
                    iUserTab.navigateToNutrition();
                    break;
                case 9:
                    ClassApplication.getInstance().logAnalyticsEvent(
                            "Evnt_Btn_HomeScreen_Salud", null);
                    iUserTab.navigateToHealth();
                    break;
                case 11:
                    iUserTab.navigateToQueries();
                    break;
                case 12:
                    iUserTab.navigateToNews();
                    break;
                case 13:
                    iUserTab.navigateToDocumentation();
                    break;
                case 14:
                    // The stored reservation type decides the route: the web type opens the
                    // reservation URL in a browser, and any other type opens the same in-app
                    // screen as case 3.
                    if (InfoMenuPreferences.isWebReservation(iUserTabInteractor.getReservationType())) {
                        iUserTab.openBrowser(iUserTabInteractor.getReservationURL());
                    } else {
                        iUserTab.navigateToReservations();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClickButtonTrainNow() {
        if (iUserTab != null) {
            ClassApplication.getInstance().logAnalyticsEvent(
                    "Evnt_Btn_HomeScreen_EmpezarYa", null);
            iUserTab.navigateToTrainNow();
        }
    }

    @Override
    public void onClickButtonMyTask() {
        if (iUserTab != null) {
            iUserTab.navigateToMyTask();
        }
    }

    @Override
    public void OkButtonClickDialogQuestionType1() {
        // Accepting the dialog sends the notification choice and, in the same step, posts the
        // LOPD acceptance; the two tasks are cancelled separately in onDestroy.
        if (iUserTabInteractor != null) {
            // notificationChoice holds either the last checkbox state or, if the box was never
            // touched, the stored value loaded in onSuccess.
            iUserTabInteractor.checkNotification(this, notificationChoice);
            iUserTabInteractor.acceptLOPD(this);
        }
    }

    @Override
    public void CancelButtonClickDialogQuestionType1() {
        if (iUserTabInteractor != null) {
            // Declining the terms logs out, passing this presenter as the listener.
            iUserTabInteractor.logout(this);
        }
    }

    @Override
    public void onCheckedListener(boolean stateCheck) {
        // Every toggle is sent at once, and is also stored so that OK sends the final state again.
        notificationChoice = stateCheck;
        if (iUserTabInteractor != null) {
            iUserTabInteractor.checkNotification(this, stateCheck);
        }
    }

    @Override
    public void visibilityBellQuestionnaires() {
        if (iUserTab != null && iUserTabInteractor != null) {
            // The bell appears only when the interactor allows it; its colour is then set from
            // whether questionnaires are pending.
            if (iUserTabInteractor.isVisibilityBellQuestionnaires()) {
                iUserTab.showBellQuestionnaires();
                iUserTab.setColorBellQuestionnaries(iUserTabInteractor.hasPendingQuestionnaires());
            } else
                iUserTab.hideBellQuestionnaires();
        }
    }

    @Override
    public void onSuccess(Training training, ArrayList<MenuUserTab> menuUserTab, String imageHomeAppUrl) {
        if (iUserTab != null) {
            if(HealthScorePreferences.isHealthScoreEnable()) {
                // The layout was chosen before this call stored the flag: choose it again.
                iUserTab.setupMainContent(iUserTab.getView());
                onCreateViewHealthScore();
            }

            // Builds whose idTgCustom resource equals the special-permit center constant get a
            // different training button title and no bell handling.
            if (!ClassApplication.getContext().getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING))
                visibilityBellQuestionnaires();
            else
                iUserTab.setTitleButtonTraining(ClassApplication.getContext().getResources().getString(R.string.txt_btn_start_now_wellbeing));

            iUserTab.hideProgressBar();

            // Panel choice: the special center shows training data with the wellbeing listener;
            // with onboarding active and tasks left (e.g. 2 of 5 done) it shows the assistant
            // tasks; otherwise it shows training data.
            if (ClassApplication.getContext().getResources().getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING)) {
                iUserTab.setPrintTrainingData(training);
                iUserTab.listenerWellbeingInformationPanel();
            } else if (iUserTabInteractor.isActiveOnBoarding()) {
                if (iUserTabInteractor.getTotalCompletedTasks() < iUserTabInteractor.getTotalTasks()) {
                    iUserTab.setPrintDataAssistantTasks(iUserTabInteractor.getInductionInformation());
                    iUserTab.listenerUserInformationPanel();
                } else {
                    iUserTab.setPrintTrainingData(training);
                    iUserTab.listenerUserInformationPanel();
                }
            } else {
                iUserTab.setPrintTrainingData(training);
                iUserTab.listenerUserInformationPanel();
            }
            iUserTab.setPrintMenu(menuUserTab);
            iUserTab.setImageHomeAppUrl(imageHomeAppUrl);

            /** Dialog terminos y condiciones LOPD */
            if (iUserTabInteractor != null) {
                // When getTypeTermLOPD() is false the terms dialog is shown and ads are not
                // requested; when true, only the ads are requested.
                if (!iUserTabInteractor.getTypeTermLOPD()) {
                    // The stored notification value seeds notificationChoice, so pressing OK
                    // without touching the checkbox sends it back unchanged.
                    notificationChoice = iUserTabInteractor.isCheckNotification();
                    // An empty LOPD text falls back to the terminos_condiciones string resource;
                    // the text must be non-null for isEmpty().
                    if (!iUserTabInteractor.getTextLOPD().isEmpty()) {
                        iUserTab.createToDialogTermLOPD(
                                iUserTabInteractor.getTextLOPD(),
                                iUserTabInteractor.isCheckNotification());
                    } else {
                        iUserTab.createToDialogTermLOPD(
                                ClassApplication.getContext().getResources().getString(R.string.terminos_condiciones),
                                iUserTabInteractor.isCheckNotification());
                    }
                }else {
                    iUserTabInteractor.getAds();
                }
            }
        }
    }

    @Override
    public void onError() {
        if (iUserTab != null) {
            iUserTab.hideProgressBar();
            // On failure the panel, menu, image and terms dialog are not built, only the error
            // state is shown.
            iUserTab.setLoadingDataError();
        }
    }

    @Override
    public void navigateToLoginTg() {
        if (iUserTab != null) {
            iUserTab.navigateToLoginTg();
        }
    }

    /**
     * The result of the notification request is not used.
     */
    @Override
    public void onSendSuccessCheckNotification() {
    }

    @Override
    public void onSendErrorCheckNotification() {
    }

    @Override
    public void onSuccessAcceptLOPD() {
        if (iUserTabInteractor != null) {
            // Acceptance is saved locally only after the server confirms it; the error callback
            // below saves nothing.
            iUserTabInteractor.saveValidationTermsLOPD();
        }
    }

    @Override
    public void onErrorAcceptLOPD() {
    }

    @Override
    public void onSuccess(HealthScoreData data) {
        if (iUserTab != null)
            iUserTab.setHealthScoreData(data);
    }

    @Override
    public void onNotifyDataChanges() {
        if(interactorHealthScore != null){
            // Each change notification starts a full refetch, which arrives in
            // onSuccess(HealthScoreData).
            interactorHealthScore.getDataAsync(this);
        }
    }

    @Override
    public void onHealthScoreGraphClick() {
        if(iUserTab != null){
            iUserTab.navigateToHealthScore();
        }
    }

    @Override
    public void onPendingQuestionnairesClick() {
        if(iUserTab != null){
            iUserTab.navigateToPendingQuestionnaires();
        }
    }

    @Override
    public boolean isActiveOnBoarding(){
        // After onDestroy the interactor is null, so these three getters return fixed defaults
        // (true, true and a new InductionInformation) instead of throwing.
        return iUserTabInteractor != null ? iUserTabInteractor.isActiveOnBoarding() : true;
    }

    @Override
    public boolean isAnsweredOnboarding(){
        return iUserTabInteractor != null ? iUserTabInteractor.isAnsweredOnboarding() : true;
    }

    @Override
    public InductionInformation getInductionInformation(){
        return iUserTabInteractor != null ? iUserTabInteractor.getInductionInformation() : new InductionInformation();
    }

    @Override
    public void onSuccessNavigateToAdsView(Ads ads) {
        if (iUserTab != null) {
            iUserTab.navigateToAdsView(ads);
        }
    }
}
