/*
 * View contract for the home tab, covering layout setup, listeners for the menu, health score,
 * user and wellbeing panels, and the questionnaire bell. It also covers showing training, menu and
 * task data, the home image or a default one, progress, the legal terms dialog, and separate
 * navigation methods for the home sections, external links and ads.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.View;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.HealthScore.Common.HealthScoreData;
import com.Zaltalin.TgApp.V2.Induction.Data.InductionInformation;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;

import java.util.ArrayList;

/**
 * Vista de la pestaña de inicio del socio.
 */
public interface IUserTab {

    void initComponents(View v);

    /**
     * Inflates the tab's layout into the given container and returns it.
     */
    View setLayout(LayoutInflater inflater, ViewGroup container);

    void setupMainContent(View rootView);

    View getView();

    void fontView();

    void listenerMenuPanel();

    void listenerHealthScorePanel();

    void listenerUserInformationPanel();

    void listenerWellbeingInformationPanel();

    void showBellQuestionnaires();

    void hideBellQuestionnaires();

    /**
     * Colours the bell according to the given state, separately from showing or hiding it.
     */
    void setColorBellQuestionnaries(boolean stateBellQuestionnaries);

    void setTitleButtonTraining(String title);

    void setLoadingDataError();

    void setPrintMenu(ArrayList<MenuUserTab> menuUserTabs);

    void setPrintTrainingData(Training training);

    void setPrintDataAssistantTasks(InductionInformation inductionInformation);

    void setImageHomeAppUrl(String urlImageHomeAppUrl);

    void setImageHomeDefault();

    void setHealthScoreData(HealthScoreData data);

    void showProgressBar();

    void hideProgressBar();

    /**
     * Takes the terms text together with whether the notification box starts out checked.
     */
    void createToDialogTermLOPD(String textLOPD, boolean isCheckNotification);

    void navigateToLoginTg();

    void navigateToHealthScore();

    void navigateToPendingQuestionnaires();

    void openBrowser(String url);

    void navigateToAdsView(Ads item);

    void navigateToSchedule();

    void navigateToTrainFree();

    void navigateToCalendar();

    void navigateToAwards();

    void navigateToDevice();

    void navigateToAchievements();

    void navigateToNutrition();

    void navigateToReservations();

    void navigateToTrainNow();

    void navigateToMyTask();

    void navigateToHealth();

    void navigateToQueries();

    void navigateToNews();

    void navigateToDocumentation();

    void setIntent(int position);
}
