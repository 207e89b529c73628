/*
 * Declares the work the main screen's presenter hands off: saving preferences, reading permission
 * flags, loading drawer headers and menus, push and chat setup, and choosing a survey. Methods
 * that take an onFinishedListener return nothing and answer through that listener's callbacks,
 * while the getters return values directly. The presenter in this document implements both nested
 * interfaces and passes itself in as the listener and as the ProcessSurveyCallback. Several
 * permission getters return strings that the presenter compares with "true" rather than booleans.
 */
package com.Zaltalin.TgApp.V2.Main.Model;

import android.os.Bundle;

import com.Zaltalin.TgApp.Model.modelMenu.NavHeaderDrawerItem;
import com.Zaltalin.TgApp.V2.Main.Data.ExternalApp;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionEvo;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionMenuCustomOptions;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionsMenuOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface IMainActivityInteractor {
    boolean isUserLogin();

    void enablePushNotification();

    /**
     * The presenter forwards onSuccessSelectSectionMain to the view only while this returns true,
     * so a false here drops the chosen section.
     */
    boolean receiverPush();

    String pushNotificationType();

    void registrerDeviceToken(onFinishedListener listener, String regId);

    void processDeviceToken(JSONObject responseObjetc);

    String getTokenCustom();

    void saveUserInformation(String phoneNumberUsr, String genderUsr);

    void saveDeviceToken(String regIdUSR);

    void savePreferencesLoginChat(String chatUserJid, String chatUserPassword);

    void savePreferencesPermissionShowTabChat(boolean permissionChat, boolean permissionChatNotification);

    void savePreferencesUnits(String heightUnit, String distanceUnit, String weightUnit, String bodyMeasureUnit, String bloodUnit);

    void savePreferencesTGBandAssitantInfo(String levelsTGBand,
            String urlWsSaveTGBand,
            String tokenWsSaveTGBand,
            String urlGetDataRegister,
            String urldowntimes,
            String urlgetsteps,
            String urlgetminuteactivity,
            String urlgetcalories,
            String urlgetheartrate,
            String urlgetsleepingtime,
            boolean existDeviceTGBand);

    void savePreferencesDietsInfo(String requestType, String dietsWSBaseURL, String nameSharePref, String valueSharePref, String goalDiets,
            String goalDrink, String goalWeight, String initialWeight, String statusTracker, String redirectCreateProfile, String periodData);

    void saveUnitInfo(String unit, String urlWsUnit, String UrlFoodPhotoUnit);

    void saveQRCode(String qrCode);

    /**
     * The presenter expects the result in onSuccessSelectSectionMain, which carries a Bundle along
     * with the TAG, the PermissionEvo and the loyalty-points permission string.
     */
    void getSelectSectionMain(onFinishedListener listener, Bundle savedInstanceState);

    void getTypeLoginSelect(onFinishedListener listener);


    boolean getBookingV1();

    //GOFITPLUS
    void getGofitplus();

    void updateTypeParther(String typeParther);

    void initParseConfiguration(onFinishedListener listener);

    void getWSUserInfo(onFinishedListener listener);

    boolean isActiveOnBoarding();

    boolean isAnsweredOnboarding();

    void processUserHeader(String Img_URL, String Usr_Name);

    boolean existUserChatCredentials();

    String getChatUserJid();

    String getChatUserPassword();

    void initializeChatServer();

    void deleteCacheNotification();

    ArrayList<NavHeaderDrawerItem> loadHeaderCustom();

    ArrayList<NavHeaderDrawerItem> loadDefectHeaderCustomData();

    ArrayList<NavHeaderDrawerItem> loadHeaderCustomData();

    void navigateToNotificationFragment();

    void getStaffHeader(onFinishedListener listener);

    /**
     * The presenter calls equals("true") on the returned value, so an implementation must return a
     * non-null string; anything other than "true" counts as no chat.
     */
    String getPermissionChat();

    String getPermissionAwards();

    /**
     * Read by the presenter with equals("true"): "true" leads to initParseConfiguration, and any
     * other non-null value hides the user awards option.
     */
    String getPermissionPointsLoyaltiUser();

    String getPermissionPointsLoyaltiStaff();

    String getPermissionIntegrationDiets();

    PermissionEvo getPermissionEvo();

    boolean getPermissionHealthUser();

    void deleteCacheMemberPoints();

    void deleteCacheStaffPoints();

    void processDataUserInfo(JSONObject responseObjetc);

    void getExternalAppScheme(String api_id);

    List<ExternalApp> getExternalApps();

    boolean isActiveQuestionnaries();

    boolean getTypeSurvey();

    /**
     * The presenter passes itself here, so each ProcessSurveyCallback call lands on the matching
     * view navigation.
     */
    void processSurveyTG(ProcessSurveyCallback processSurveyCallback);

    boolean getLoyaltySurveyShow();

    //custom
    void getPermissionsUserMenuCustom(onFinishedListener listener);

    void getPermissionUserMenuOnlyEvo(onFinishedListener listener);

    String getCenterName();

    String getReservationType();

    String getReservationURL();

    String getSecundaryReservationType();

    String getSecundaryReservationsURL();

    void getPermissionsUserMenu(onFinishedListener listener);

    void getPermissionsStaffMenu(onFinishedListener listener);

    /**
     * The presenter implements every method here and turns each one into view calls. Each callback
     * is ignored once the presenter has released its view.
     */
    interface onFinishedListener {
        void onSuccessTypeLoginSelect(String TAG, PermissionEvo permissionEvoUserMenu);

        void onSuccessSelectSectionMain(Bundle savedInstanceState, String TAG, PermissionEvo permissionEvoUserMenu, String permissionPointsLoyaltiUser);

        void onSuccessPermissionsUserMenu(PermissionsMenuOptions permissionsMenuOptions);

        void onSuccessPermissionsUserMenuCustom(PermissionMenuCustomOptions permissionMenuCustomOptions);

        void onSuccessPermissionsStaffMenu(PermissionsMenuOptions permissionsMenuOptions);

        void showError(String message);


        void onSuccessNavigateToNotificationFragment();

        void onSuccessHeaderTg(ArrayList<NavHeaderDrawerItem> headerDrawerItems);

        /**
         * The presenter passes the boolean through as the first argument of the view's
         * loadHeaderMenuCustom.
         */
        void onSuccessHeaderCustom(boolean loginTg, ArrayList<NavHeaderDrawerItem> headerDrawerItems);

        void onSuccessGetStaffHeader(ArrayList<NavHeaderDrawerItem> headerDrawerItems);

        void onSuccessGetExternalAppScheme(String scheme, String schemeGooglePlay);

        void onSuccessGetExternalApps(List<ExternalApp> externalApps);

        void onSuccessGetGofitplus(String url);

        void onErrorGetGofitplus(String message);
    }

    /**
     * Receives the survey picked by processSurveyTG. The presenter passes each string argument to
     * the view unchanged.
     */
    interface ProcessSurveyCallback {
        void navigateToViewPollResults(String pollsList);

        void navigateToViewPollOpinionClass(String pollsList);

        void navigateToViewGenericSurvey(String survey, String discardSurveyAttributeName);

        void navigateToViewPollListStaff(String pollsList);
    }
}
