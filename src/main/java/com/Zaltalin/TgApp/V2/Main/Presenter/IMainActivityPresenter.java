/*
 * Operations the main screen's view calls on its presenter: menu and header loading, push and
 * toolbar handling, survey display, navigation and teardown. After onDestroy, the implementation
 * in this document ignores these calls, and isUserLogin returns false.
 */
package com.Zaltalin.TgApp.V2.Main.Presenter;

import android.os.Bundle;

public interface IMainActivityPresenter {
    void enablePushNotificacion();

    void getSelectSectionMain(Bundle savedInstanceState);

    void getTypeLoginSelect();

    void getPermissionsUserMenu();

    /**
     * loyaltySuccess is not checked by the presenter itself; it goes straight to the view as the
     * visibility of the Evo options.
     */
    void getPermissionsUserMenuOnlyLoyalty(boolean loyaltySuccess);

    void getPermissionUserMenuCustom();

    void getStaffHeader();

    void getShowSurvey();

    void deleteCacheMembersPoints();

    void deleteCacheStaffPoints();

    void initParseConfiguration();

    void getUserInfo();

    void loadHeaderCustom();

    void navigateToLogin();

    void updateTypeParther(String typeParther);

    void onClickIconToolbar(int id);

    void onDestroy();

    void getPermissionsStaffMenu();

    void onChatPushNotificationReceived(int pushTypeReceived, String pushMessageIdReceived);

    void navigateToVirtualClass();

    void onGenericPushNotificationReceived(int pushTypeReceived);

    void navigateToQRActivity();

    boolean isUserLogin();

    void getPermissionUserMenuOnlyEvo();

    void onExternalAppMenuOptionClick(int optionId);

    void onExternalAppGofitplus();
}
