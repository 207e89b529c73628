/*
 * Presenter for the main screen, sitting between the view interface and an interactor it builds
 * from the given chat data source. View requests become interactor calls, usually with this object
 * passed as the listener. The interactor answers through the onFinishedListener and
 * ProcessSurveyCallback methods implemented here, and each answer becomes one or more view calls.
 * onDestroy nulls both references, and every other method checks one or both of them first. As a
 * result, after teardown every call does nothing and isUserLogin returns false, instead of
 * reaching a destroyed view. Permission strings from the interactor are compared with "true" to
 * choose branches.
 */
package com.Zaltalin.TgApp.V2.Main.Presenter;

import android.os.Bundle;

import com.Zaltalin.TgApp.Model.modelMenu.NavHeaderDrawerItem;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.ChatDataSource;
import com.Zaltalin.TgApp.V2.Main.Data.ExternalApp;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionEvo;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionMenuCustomOptions;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionsMenuOptions;
import com.Zaltalin.TgApp.V2.Main.Model.IMainActivityInteractor;
import com.Zaltalin.TgApp.V2.Main.Model.MainActivityInteractorImpl;
import com.Zaltalin.TgApp.V2.Main.View.IMainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivityPresenterImpl implements IMainActivityPresenter,
        IMainActivityInteractor.onFinishedListener,
        IMainActivityInteractor.ProcessSurveyCallback {

    /*
        Control de view
    */
    private IMainActivity iMainActivity;
    //control única de negocios
    private IMainActivityInteractor iMainActivityInteractor;


    /**
     * The interactor is created here rather than passed in; chatDataSource is only handed on to
     * it, and the view reference is kept until onDestroy.
     */
    public MainActivityPresenterImpl(IMainActivity iMainActivity, ChatDataSource chatDataSource) {
        this.iMainActivity = iMainActivity;
        this.iMainActivityInteractor = new MainActivityInteractorImpl(chatDataSource);
    }

    ///////////PRESENTER
    public void onResume() {
        // onResume is not part of IMainActivityPresenter, so callers need the concrete type. After
        // onDestroy the view check fails first, and the && stops before the nulled interactor is
        // touched.
        if (iMainActivity != null && iMainActivityInteractor.getPermissionChat().equals("true")) {
            iMainActivityInteractor.initializeChatServer();
            //habilita chat
        }
    }

    @Override
    public void onDestroy() {
        // Nulling both references is what the null checks in all the other methods rely on to turn
        // late interactor callbacks into no-ops.
        if (iMainActivity != null) {
            iMainActivity = null;
        }
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor = null;
        }
    }

    @Override
    public void getShowSurvey() {
        if (iMainActivityInteractor != null && iMainActivity != null) {
            // An active onboarding takes priority over every other survey. For example, with
            // onboarding active and already answered, nothing is shown at all, even if a TG or
            // loyalty survey is pending.
            if (iMainActivityInteractor.isActiveOnBoarding()) {
                //va al cuestionario de inducción si aún no se ha respondido
                if (!iMainActivityInteractor.isAnsweredOnboarding()) {
                    iMainActivity.navigateToInductionQuestionnaire();
                }
            } else {
                // Without onboarding, the TG survey type wins over the loyalty survey.
                // processSurveyTG answers through the ProcessSurveyCallback methods at the end of
                // this class.
                if (iMainActivityInteractor.getTypeSurvey()) {
                    iMainActivityInteractor.processSurveyTG(this);
                } else if (iMainActivityInteractor.getLoyaltySurveyShow()) {
                    //mostrar encuesta de fidelizacion
                    iMainActivity.navigateToSurveyActivity();
                }
            }
        }
    }

    @Override
    public void onExternalAppMenuOptionClick(int optionId) {
        if (iMainActivityInteractor != null && iMainActivity != null) {
            List<ExternalApp> externalApps = iMainActivityInteractor.getExternalApps();
            // The first external app whose option id matches wins, and return stops the search. If
            // none matches, nothing happens. The scheme comes back later through
            // onSuccessGetExternalAppScheme.
            for (ExternalApp externalApp : externalApps) {
                if (optionId == externalApp.getOptionId()) {
                    iMainActivityInteractor.getExternalAppScheme(externalApp.apiId);
                    return;
                }
            }
        }
    }

    @Override
    public void onExternalAppGofitplus() {
        if (iMainActivityInteractor != null) {
            // Only the interactor is checked here. The outcome returns through
            // onSuccessGetGofitplus or onErrorGetGofitplus, which do nothing once the view has
            // been released.
            iMainActivityInteractor.getGofitplus();
        }
    }


    @Override
    public void onClickIconToolbar(int id) {
        if (iMainActivity != null) {
            // Only the logout and email menu ids are handled; any other id is ignored.
            if (id == R.id.menu_main_logout) {
                iMainActivity.navigateToExistView();
            } else if (id == R.id.menu_main_email) {
                iMainActivity.navigateToEmailView();
            }
        }
    }

    @Override
    public void getTypeLoginSelect() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.getTypeLoginSelect(this);
        }
    }

    @Override
    public void getSelectSectionMain(Bundle savedInstanceState) {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.getSelectSectionMain(this, savedInstanceState);
        }
    }

    @Override
    public void getPermissionsUserMenu() {
        if (iMainActivityInteractor != null) {
            //designa elementos del menu
            iMainActivityInteractor.getPermissionsUserMenu(this);
        }
    }

    @Override
    public void getPermissionsUserMenuOnlyLoyalty(boolean loyaltySuccess) {
        // Only the view is checked, but onDestroy nulls both references together, so the
        // interactor is non-null whenever the view is.
        if (iMainActivity != null) {
            // "true" starts initParseConfiguration instead of hiding the awards option. In both
            // cases, user info is then requested and the Evo options follow loyaltySuccess.
            if (iMainActivityInteractor.getPermissionPointsLoyaltiUser().equals("true")) {
                initParseConfiguration();
            } else {
                //permiso de puntos no activado
                iMainActivity.showOptionsAwardsUser(false);
            }
            getUserInfo();
            iMainActivity.showOptionsEvo(loyaltySuccess);
        }
    }

    @Override
    public void getPermissionUserMenuCustom() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.getPermissionsUserMenuCustom(this);
        }
    }

    @Override
    public void getPermissionUserMenuOnlyEvo() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.getPermissionUserMenuOnlyEvo(this);
        }
    }

    @Override
    public void getPermissionsStaffMenu() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.getPermissionsStaffMenu(this);
        }
    }

    @Override
    public void getStaffHeader() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.getStaffHeader(this);
        }
    }

    @Override
    public void initParseConfiguration() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.initParseConfiguration(this);
        }
    }

    @Override
    public void getUserInfo() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.getWSUserInfo(this);
        }
    }

    @Override
    public void enablePushNotificacion() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.enablePushNotification();
        }
    }

    @Override
    public void deleteCacheMembersPoints() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.deleteCacheMemberPoints();
        }
    }

    @Override
    public void deleteCacheStaffPoints() {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.deleteCacheStaffPoints();
        }
    }

    @Override
    public void navigateToLogin() {
        if (iMainActivity != null) {
            iMainActivity.navigateToLogin();
        }
    }

    @Override
    public void updateTypeParther(String typeParther) {
        if (iMainActivityInteractor != null) {
            iMainActivityInteractor.updateTypeParther(typeParther);
        }
    }

    @Override
    public void loadHeaderCustom() {
        if (iMainActivity != null && iMainActivityInteractor != null) {
            // The first argument is fixed to false here, whereas onSuccessHeaderCustom forwards
            // the flag it gets from the interactor.
            iMainActivity.loadHeaderMenuCustom(false, iMainActivityInteractor.loadHeaderCustom());
        }
    }


    @Override
    public void onChatPushNotificationReceived(int pushTypeReceived, String pushMessageIdReceived) {
        if (iMainActivity != null) {
            // pushTypeReceived is not used; only the message id reaches the chat view.
            iMainActivity.navigateToChat(pushMessageIdReceived);
        }
    }

    @Override
    public void onGenericPushNotificationReceived(int pushTypeReceived) {
        if (iMainActivity != null) {
            // Every generic push goes to the same notification screen, whatever its type.
            iMainActivity.navigateToPushNotification();
        }
    }

    @Override
    public void navigateToQRActivity() {
        if (iMainActivity != null) {
            iMainActivity.navigateToQRActivity();
        }
    }

    @Override
    public void navigateToVirtualClass() {
        if (iMainActivity != null) {
            iMainActivity.navigateToVirtualClass();
        }
    }

    @Override
    public boolean isUserLogin() {
        if (iMainActivityInteractor != null) {
            return iMainActivityInteractor.isUserLogin();
        } else {
            // With no interactor, which is the state after onDestroy, the user is reported as not
            // logged in.
            return false;
        }
    }


    //////////INTERACTOR
    @Override
    public void onSuccessHeaderTg(ArrayList<NavHeaderDrawerItem> headerDrawerItems) {
        if (iMainActivity != null) {
            iMainActivity.loadHeaderMenu(headerDrawerItems);
        }
    }

    @Override
    public void onSuccessHeaderCustom(boolean loginCardHeaderVisibilitySuccess, ArrayList<NavHeaderDrawerItem> headerDrawerItems) {
        if (iMainActivity != null) {
            iMainActivity.loadHeaderMenuCustom(loginCardHeaderVisibilitySuccess, headerDrawerItems);
        }
    }

    @Override
    public void onSuccessNavigateToNotificationFragment() {
        if (iMainActivity != null) {
            iMainActivity.navigateToPushNotification();
        }
    }

    @Override
    public void onSuccessGetStaffHeader(ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems) {
        if (iMainActivity != null) {
            iMainActivity.loadHeaderMenu(navHeaderDrawerItems);
        }
    }

    @Override
    public void onSuccessGetExternalAppScheme(String scheme, String schemeGooglePlay) {
        if (iMainActivity != null) {
            iMainActivity.navigateToExternalApp(scheme, schemeGooglePlay);
        }
    }

    @Override
    public void onSuccessGetExternalApps(List<ExternalApp> externalApps) {
        if (iMainActivityInteractor != null && iMainActivity != null) {
            // The list is handed to the view unchanged; this presenter keeps no copy of it.
            iMainActivity.showExternalAppsMenus(externalApps);
        }
    }

    @Override
    public void onSuccessGetGofitplus(String url) {
        if (iMainActivity != null) {
            iMainActivity.navigateToGofitplus(url);
        }
    }

    @Override
    public void onErrorGetGofitplus(String messaage) {
        if (iMainActivity != null) {
            iMainActivity.showToast(messaage);
        }
    }


    @Override
    public void showError(String message) {
        if (iMainActivity != null) {
            // Service problems reported by the interactor reach the user only as a toast; no state
            // here changes.
            iMainActivity.showToast(message);
            //muestra problemas con el servicio
        }
    }


    @Override
    public void onSuccessTypeLoginSelect(String TAG, PermissionEvo permissionEvoUserMenu) {
        if (iMainActivity != null) {
            iMainActivity.loadMenu(TAG, permissionEvoUserMenu);
            //selecciona que menu mostrar segun el tipo de login que se haya
        }
    }

    @Override
    public void onSuccessSelectSectionMain(Bundle savedInstanceState, String TAG, PermissionEvo permissionEvoUserMenu, String permissionPointsLoyaltiUser) {
        // The view switches section only while receiverPush is true. For example, if it returns
        // false, the savedInstanceState and TAG are dropped and the current section stays.
        if (iMainActivityInteractor != null && iMainActivityInteractor.receiverPush()) {
            if (iMainActivity != null) {
                iMainActivity.selectSectionMain(savedInstanceState, TAG, permissionEvoUserMenu, permissionPointsLoyaltiUser);
                //navega entre fragment
            }
        }
    }

    @Override
    public void onSuccessPermissionsUserMenu(PermissionsMenuOptions permissionsMenuOptions) {
        if (iMainActivity != null) {
            // Every flag in the options object drives exactly one show call, 22 in all, covering
            // both user and staff entries.
            iMainActivity.showOptionsHome(permissionsMenuOptions.isGetHome());
            iMainActivity.showOptionsHealth(permissionsMenuOptions.isGetHealth());
            iMainActivity.showOptionsChatNotification(permissionsMenuOptions.isGetChatNotification());
            iMainActivity.showOptionsDailyTraining(permissionsMenuOptions.isGetDailyTraining());
            iMainActivity.showOptionsSchedule(permissionsMenuOptions.isGetSchedule());
            iMainActivity.showOptionsCalendar(permissionsMenuOptions.isGetCalendar());
            iMainActivity.showOptionsAchievements(permissionsMenuOptions.isGetAchievements());
            iMainActivity.showOptionsDiets(permissionsMenuOptions.isGetDiets());
            iMainActivity.showOptionsAwardsUser(permissionsMenuOptions.isGetPointsLoyaltyUser());
            iMainActivity.showOptionsReservations(permissionsMenuOptions.isGetReservations());
            iMainActivity.showOptionSecundaryReservations(permissionsMenuOptions.isGetSecundaryReservations());
            iMainActivity.showOptionsEvo(permissionsMenuOptions.isGetEvo());
            iMainActivity.showOptionsMyQuestionnaries(permissionsMenuOptions.isGetMyQuestionnaries());
            iMainActivity.showOptionMindfulness(permissionsMenuOptions.isGetMindfulness());
            iMainActivity.showOptionNewMeVideos(permissionsMenuOptions.isGetNewMeVideos());
            iMainActivity.showOptionGofitplus(permissionsMenuOptions.isGetGofitplus());
            iMainActivity.showOptionsAwardsStaff(permissionsMenuOptions.isGetPoinsLoayltyStaff());
            iMainActivity.showOptionsTaskStaff(permissionsMenuOptions.isGetTaskStaff());
            iMainActivity.showOptionsCapacityStaff(permissionsMenuOptions.isGetCapacityStaff());
            iMainActivity.showOptionsAttendanceStaff(permissionsMenuOptions.isGetAttendanceStaff());
            iMainActivity.showOptionsCheckin(permissionsMenuOptions.isGetCheckinStaff());
            iMainActivity.showOptionsStaffTraining(permissionsMenuOptions.isGetTrainingStaff());
        }
    }

    @Override
    public void onSuccessPermissionsUserMenuCustom(PermissionMenuCustomOptions permissionMenuCustomOptions) {
        if (iMainActivity != null) {
            // Sets the visibility of the custom menu entries, including Gofitplus, from the flags
            // in the custom options object.
            iMainActivity.showOptionInitCustom(permissionMenuCustomOptions.isGetInitCustom());
            iMainActivity.showOptionKnowUsCustom(permissionMenuCustomOptions.isGetKnowUsCustom());
            iMainActivity.showOptionActivitiesCustom(permissionMenuCustomOptions.isGetActivitiesCustom());
            iMainActivity.showOptionTrainingCustom(permissionMenuCustomOptions.isGetActivitiesCustom());
            iMainActivity.showOptionNewsCustom(permissionMenuCustomOptions.isGetNewsCustom());
            iMainActivity.showOptionPromotionsCustom(permissionMenuCustomOptions.isGetPromotionsCustom());
            iMainActivity.showOptionClubCustom(permissionMenuCustomOptions.isGetClubCustom());
            iMainActivity.showOptionContactCustom(permissionMenuCustomOptions.isGetContactCustom());
            iMainActivity.showOptionNotificationsCustom(permissionMenuCustomOptions.isGetNotificationsCustom());
            iMainActivity.showOptionReservationsCustom(permissionMenuCustomOptions.isGetReservationsCustom());
            iMainActivity.showOptionGofitplus(permissionMenuCustomOptions.isGetGofitplus());

        }
    }


    @Override
    public void onSuccessPermissionsStaffMenu(PermissionsMenuOptions permissionsMenuOptions) {
        if (iMainActivity != null) {
            // Same sequence as the user menu minus showOptionGofitplus: 21 calls, so staff login
            // leaves the Gofitplus entry as it was.
            iMainActivity.showOptionsHome(permissionsMenuOptions.isGetHome());
            iMainActivity.showOptionsHealth(permissionsMenuOptions.isGetHealth());
            iMainActivity.showOptionsChatNotification(permissionsMenuOptions.isGetChatNotification());
            iMainActivity.showOptionsDailyTraining(permissionsMenuOptions.isGetDailyTraining());
            iMainActivity.showOptionsSchedule(permissionsMenuOptions.isGetSchedule());
            iMainActivity.showOptionsCalendar(permissionsMenuOptions.isGetCalendar());
            iMainActivity.showOptionsAchievements(permissionsMenuOptions.isGetAchievements());
            iMainActivity.showOptionsDiets(permissionsMenuOptions.isGetDiets());
            iMainActivity.showOptionsAwardsUser(permissionsMenuOptions.isGetPointsLoyaltyUser());
            iMainActivity.showOptionsReservations(permissionsMenuOptions.isGetReservations());
            iMainActivity.showOptionSecundaryReservations(permissionsMenuOptions.isGetSecundaryReservations());
            iMainActivity.showOptionsEvo(permissionsMenuOptions.isGetEvo());
            iMainActivity.showOptionsMyQuestionnaries(permissionsMenuOptions.isGetMyQuestionnaries());
            iMainActivity.showOptionMindfulness(permissionsMenuOptions.isGetMindfulness());
            iMainActivity.showOptionNewMeVideos(permissionsMenuOptions.isGetNewMeVideos());
            iMainActivity.showOptionsAwardsStaff(permissionsMenuOptions.isGetPoinsLoayltyStaff());
            iMainActivity.showOptionsTaskStaff(permissionsMenuOptions.isGetTaskStaff());
            iMainActivity.showOptionsCapacityStaff(permissionsMenuOptions.isGetCapacityStaff());
            iMainActivity.showOptionsAttendanceStaff(permissionsMenuOptions.isGetAttendanceStaff());
            iMainActivity.showOptionsCheckin(permissionsMenuOptions.isGetCheckinStaff());
            iMainActivity.showOptionsStaffTraining(permissionsMenuOptions.isGetTrainingStaff());
        }
    }


    @Override
    public void navigateToViewPollResults(String pollsList) {
        if (iMainActivity != null) {
            // Each of these four survey callbacks passes its strings to the view method of the
            // same name.
            iMainActivity.navigateToViewPollResults(pollsList);
        }
    }

    @Override
    public void navigateToViewPollOpinionClass(String bookingId) {
        if (iMainActivity != null) {
            iMainActivity.navigateToViewPollOpinionClass(bookingId);
        }
    }

    @Override
    public void navigateToViewGenericSurvey(String pollsListJson, String discardSurveyAttributeName) {
        if (iMainActivity != null) {
            iMainActivity.navigateToViewGenericSurvey(pollsListJson, discardSurveyAttributeName);
        }
    }

    @Override
    public void navigateToViewPollListStaff(String pollsListJson) {
        if (iMainActivity != null) {
            iMainActivity.navigateToViewPollListStaff(pollsListJson);
        }
    }


}
