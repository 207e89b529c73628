/*
 * Declares what the main screen must provide: setup calls for layout, toolbar, fonts and the
 * navigation drawer; a long set of boolean toggles for single drawer options; font styling of
 * NavigationView menus; and navigation to chats, surveys, polls, external apps and other screens.
 * Only signatures are given, so call order and behaviour rest with the class that implements it.
 * The PermissionEvo argument passed to several configuration and menu methods is the shared input
 * that selects which configuration and main fragment apply.
 */
package com.Zaltalin.TgApp.V2.Main.View;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.Zaltalin.TgApp.Model.modelMenu.NavHeaderDrawerItem;
import com.Zaltalin.TgApp.V2.Main.Data.ExternalApp;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionEvo;

import java.util.ArrayList;
import java.util.List;

public interface IMainActivity {

    void setLayout();

    void listener();

    void setFont();

    void setToolbar();

    void initHeaderMenu();

    void initHeaderMenuCustom();

    void hideMenuCustom();

    /**
     * Header entries arrive as a list of NavHeaderDrawerItem; the Custom variant also takes a flag
     * for whether the top action is shown.
     */
    void loadHeaderMenu(ArrayList<NavHeaderDrawerItem> listNavHeaderDrawerItem);

    void loadHeaderMenuCustom(boolean showActionTop, ArrayList<NavHeaderDrawerItem> listNavHeaderDrawerItem);

    /**
     * Receives a list of ExternalApp entries to show as drawer menus; navigateToExternalApp then
     * takes both a package name and a URL for the chosen app.
     */
    void showExternalAppsMenus(List<ExternalApp> externalApps);

    void navigateToExternalApp(String packageName, String url);

    void showToast(String message);

    void loadEvoConfiguration(PermissionEvo permission);

    void loadTgConfiguration(PermissionEvo permission);

    void loadCustomConfiguration(PermissionEvo permission);

    void selectMainFragment(PermissionEvo permission);

    void loadMainFragment(int fragmentRes, boolean showBottomNavigation, @StringRes int titleRes);

    void navigateToLogin();

    void loadMenu(String nameMenu, PermissionEvo permission);

    void loadTitlesCustom();

    void listenerMenu();

    void selectSectionMain(Bundle extras, String userEmail, PermissionEvo permission, String image_path);

    void changeFragment(Fragment fragment);

    /**
     * Each showOption method takes one boolean for a single drawer option, so the caller decides
     * every option on its own.
     */
    void showOptionsHome(boolean option);

    void showOptionsAttendanceStaff(boolean option);

    void showOptionsTaskStaff(boolean option);

    void showOptionsCapacityStaff(boolean option);

    void showOptionsStaffTraining(boolean option);

    void showOptionsChatNotification(boolean option);

    void showOptionsReservations(boolean option);

    void showOptionsCalendar(boolean option);

    void showOptionsAchievements(boolean option);

    void showOptionsDailyTraining(boolean option);

    void showOptionsDiets(boolean option);

    void showOptionsHealth(boolean option);

    void showOptionsEvo(boolean option);

    void showOptionsAwardsUser(boolean option);

    void showOptionSecundaryReservations(boolean option);

    void showOptionsCheckin(boolean option);

    void showOptionMindfulness(boolean option);

    void showOptionNewMeVideos(boolean value);

    void showOptionsMyQuestionnaries(boolean visible);

    void showOptionsSchedule(boolean value);

    void showOptionInitCustom(boolean option);

    void showOptionNewsCustom(boolean option);

    void showOptionPromotionsCustom(boolean option);

    void showOptionContactCustom(boolean option);

    void showOptionKnowUsCustom(boolean option);

    void showOptionReservationsCustom(boolean option);

    void showOptionActivitiesCustom(boolean option);

    void showOptionsAwardsStaff(boolean option);

    void changeOptionMenuReservations();

    void changeOptionMenuCet10();

    void changeOptionMenuWithoutActivities();

    void changeOptionMenuZagros();

    void changeOptionMenuCoolWellbeing();

    void changeOptionMenuTGLoyalty();

    void changeOptionMenuTGLoyaltyStaff();

    /**
     * The font methods take the NavigationView to style. The general and Custom variants also take
     * flags such as showCalendar, and the general one takes the PermissionEvo, so the same menu
     * can be styled differently for each configuration.
     */
    void changeTypefaceNavigationView(NavigationView navigationView, boolean showCalendar, PermissionEvo permission);

    void changeTypefaceNavigationViewCoolWellbeing(NavigationView navigationView);

    void changeTypefaceNavigationViewTGLoyalty(NavigationView navigationView);

    void changeTypefaceNavigationViewTGLoyaltyStaff(NavigationView navigationView);

    void changeTypefaceNavigationViewCustom(NavigationView navigationView, boolean showCalendar, boolean showNews,
                                            boolean showNotifications);

    /**
     * Boolean queries that the implementation answers about which reduced loyalty menu is active.
     */
    boolean isActivateMenuOnlyLoyaltyStaff();

    boolean isActivateMenuOnlyLoyalty();

    /**
     * Targets one menu group by its int id and applies the given Typeface and title;
     * applyFontToItem does the same for a single MenuItem.
     */
    void setAssignTypefaceToOptionMenu(NavigationView navigationView, int groupMenu, Typeface typeface,
                                       String title);

    void applyFontToItem(MenuItem mi, Typeface font);

    void setupDrawerContent(NavigationView navigationView);

    void setupDrawerContentCustom(NavigationView navigationView);

    void blockSwipeMenu(NavigationView navigationView);

    void navigateToChat(String idChat);

    void navigateToViewGenericSurvey(String surveyId, String surveyTitle);

    void navigateToViewPollListStaff(String pollId);

    void navigateToViewPollResults(String pollId);

    void navigateToViewPollOpinionClass(String pollId);

    void navigateToQRActivity();

    void navigateToGofitplus(String urlGofit);

    void showOptionGofitplus(boolean b);

    void navigateToEmailView();

    void navigateToPushNotification();

    void navigateToExistView();

    void navigateToSurveyActivity();

    void navigateToInductionQuestionnaire();

    void showOptionTrainingCustom(boolean b);

    void showOptionClubCustom(boolean b);

    void showOptionNotificationsCustom(boolean b);

    void navigateToVirtualClass();
}
