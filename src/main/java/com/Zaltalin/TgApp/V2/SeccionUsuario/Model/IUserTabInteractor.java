/*
 * Contract for the home tab's data side. It fetches the training info and menu and reports through
 * onFinishedListener, which also carries the login redirect and the ad result. The notification
 * check and the legal terms acceptance are separate asynchronous calls, each with its own callback
 * and its own cancel method. The remaining members read or save stored member data:
 * questionnaires, onboarding and induction task progress, reservation settings, logout and the
 * device token.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import com.Zaltalin.TgApp.V2.Ads.Data.Ads;
import com.Zaltalin.TgApp.V2.Induction.Data.InductionInformation;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IUserTabInteractor {

    interface onFinishedListener {

        void onSuccess(Training training, ArrayList<MenuUserTab> menuUserTab, String imageHomeAppUrl);

        void onError();

        void navigateToLoginTg();

        void onSuccessNavigateToAdsView(Ads ads);
    }

    interface ISendCheckNotificationCallback {

        void onSendSuccessCheckNotification();

        void onSendErrorCheckNotification();
    }

    interface IAcceptLOPDCallback {

        void onSuccessAcceptLOPD();

        void onErrorAcceptLOPD();
    }

    /**
     * Each request started here has a matching cancel method declared next to it.
     */
    void getWSInfoTrain(onFinishedListener listener);

    void cancelTaskInfoTrain();

    void processDataWS(JSONObject response);

    /**
     * Two menu builders: a fixed one, and one built from a JSON array.
     */
    ArrayList<MenuUserTab> createMenuHome_Coolwellbeing();

    ArrayList<MenuUserTab> createMenuHome_Generic(JSONArray jsArrayMenu);

    /**
     * Boolean rather than boolean, unlike its neighbours, so a caller must allow for null.
     */
    Boolean isVisibilityBellQuestionnaires();

    boolean hasPendingQuestionnaires();

    void checkNotification(ISendCheckNotificationCallback iSendCheckNotificationCallback, boolean stateCheck);

    void cancelTaskCheckNotification();

    void saveUserInformation(JSONObject jsonObjSocio, JSONObject jsonObject);

    void savedInformationUserTab(Training training);

    void updatePrefsLoginUser(JSONObject jsonObject);

    boolean getTypeTermLOPD();

    String getTextLOPD();

    boolean isCheckNotification();

    void acceptLOPD(IAcceptLOPDCallback iAcceptLOPDCallback);

    void cancelTaskAcceptLOPD();

    String getReservationType();

    String getReservationURL();

    boolean isActiveOnBoarding();

    boolean isAnsweredOnboarding();

    int getTotalTasks();

    int getTotalCompletedTasks();

    int getPercentageTasks();

    InductionInformation getInductionInformation();

    void saveValidationTermsLOPD();

    /**
     * Logout reports through the same onFinishedListener as the training request.
     */
    void logout(onFinishedListener listener);

    void cancelLogout();

    void processLogout(JSONObject response);

    String getDeviceToken();

    void deletePreferencesApp();

    void saveTactileTrainingUser(boolean tactileTrainingUser);

    void getAds();
}
