/*
 * Hosts the app's main screen and its side drawer. onCreate sends a user without a session to
 * login. Otherwise it builds the layout and toolbar, hides every drawer option except settings and
 * logout, and asks the presenter for the login type. The presenter answers through loadMenu, which
 * shows the member, custom or staff group, fills the header and requests permissions; the
 * permission replies then toggle single options through showItem. Drawer taps and start sections
 * go through openSection, which either swaps a fragment into the main container or starts another
 * screen. The restored flag suppresses the start section, push handling and survey check on
 * recreation.
 */
package com.Zaltalin.TgApp.V2.Main.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.modelMenu.NavHeaderDrawerItem;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.SalirFragment;
import com.Zaltalin.TgApp.V2.ActivitiesV2.View.Fragment.ActivitiesTab.ActivitiesTabFragment;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.ChatPreferences;
import com.Zaltalin.TgApp.V2.Common.Activity.PlainScreenActivity;
import com.Zaltalin.TgApp.V2.Common.Activity.TgBaseActivity;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.CentersWithSpecialPermits;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontChangeCrawler;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.FontFunctions;
import com.Zaltalin.TgApp.V2.Common.Model.InfoMenuPreferences;
import com.Zaltalin.TgApp.V2.Common.Model.OriginGetCalendar;
import com.Zaltalin.TgApp.V2.Common.Utils.ExternalBrowser.OpenBrowser;
import com.Zaltalin.TgApp.V2.Health.MyWeighings.View.Activity.UserForm.UserFormActivity;
import com.Zaltalin.TgApp.V2.HealthScore.Activity.MyQuestionnairesActivity;
import com.Zaltalin.TgApp.V2.Induction.View.Activity.InductionQuestionnaire;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Loyalty.Member.Survey.Activity.SurveyLauncherActivity;
import com.Zaltalin.TgApp.V2.Main.Data.ExternalApp;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionEvo;
import com.Zaltalin.TgApp.V2.Main.Model.MainActivityInteractorImpl;
import com.Zaltalin.TgApp.V2.Main.Presenter.MainActivityPresenterImpl;
import com.Zaltalin.TgApp.V2.Main.View.IMainActivity;
import com.Zaltalin.TgApp.V2.MyActivity.Fragment.MyActivityFragment;
import com.Zaltalin.TgApp.V2.NewMeVideos.Fragment.NewMeVideosFragment;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.ConfigurationTabFragment;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.UserTabFragment;
import com.Zaltalin.TgApp.V2.Staff.Training.Activity.SelectMembersActivity;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.view.StaffCheckingFragmentV2;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffMenuPreferences;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pantalla principal de la aplicación: sin sesión abre el login; con sesión carga el menú lateral
 * del tipo de login (socio TG, EVO, app personalizada o staff) con su cabecera y sus permisos, y
 * muestra en el contenedor la sección de cada opción.
 */
public class MainActivity extends TgBaseActivity implements IMainActivity, NavigationView.OnNavigationItemSelectedListener {

    private MainActivityPresenterImpl presenter;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Typeface typeface;
    /** Al recrearse la pantalla la sección mostrada se restaura sola y no se abre ninguna al inicio. */
    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the login check, because it answers that check and
        // because onResume and onDestroy call it even when onCreate returns early.
        presenter = new MainActivityPresenterImpl(this, new ChatPreferences(getApplicationContext()));
        if (!presenter.isUserLogin()) {
            presenter.navigateToLogin();
            // Returning here skips the layout, so none of the view fields are set on this path.
            return;
        }
        // A saved state exists only on recreation. In that case the fragment manager has already
        // restored the shown section.
        restored = savedInstanceState != null;

        // setLayout finds the views that the next three calls use. setFont also sets the typeface
        // that the menu font methods apply later.
        setLayout();
        setToolbar();
        listener();
        setFont();

        presenter.enablePushNotificacion();
        presenter.getTypeLoginSelect();
        if (!restored) {
            // The push extras and the survey check run only on a fresh start, so rotating the
            // screen does not repeat them.
            presenter.getSelectSectionMain(getIntent().getExtras());
            presenter.getShowSurvey();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar icon is handed to the presenter by id, and returning true marks the tap as
        // handled.
        presenter.onClickIconToolbar(item.getItemId());
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed first, so the new section shows without the drawer over it.
        drawerLayout.closeDrawers();
        openSection(item);
        return true;
    }

    /** Abre la sección de una opción del menú lateral. */
    private void openSection(MenuItem item) {
        int id = item.getItemId();
        Fragment section = null;
        // The external-app group is checked by group id before any fixed option id, so an option
        // added by showExternalAppsMenus goes to the presenter whatever its id.
        if (item.getGroupId() == R.id.group_external_apps) {
            presenter.onExternalAppMenuOptionClick(id);
        } else if (id == R.id.nav_home || id == R.id.nav_init_custom) {
            // Several option ids map to the same fragment, so the member, custom and general menus
            // can share one section.
            section = new UserTabFragment();
        } else if (id == R.id.nav_schedule || id == R.id.nav_reservations || id == R.id.nav_secundary_reservations
                || id == R.id.nav_activities_custom || id == R.id.nav_reservations_custom) {
            section = ActivitiesTabFragment.newInstance(OriginGetCalendar.ORIGIN_AUTHOTIZATION);
        } else if (id == R.id.nav_daily_training || id == R.id.nav_training_custom) {
            section = MyActivityFragment.newInstance();
        } else if (id == R.id.nav_newme_videos) {
            section = NewMeVideosFragment.newInstance();
        } else if (id == R.id.nav_settings) {
            section = new ConfigurationTabFragment();
        } else if (id == R.id.nav_checkin) {
            section = new StaffCheckingFragmentV2();
        } else if (id == R.id.nav_staff_training) {
            // The staff training options start a flow in another screen and leave section null, so
            // the title and checked item stay as they were.
            SelectMembersActivity.restartGenerationProcess(this);
        } else if (id == R.id.nav_staff_training_assign) {
            SelectMembersActivity.restartAssignProcess(this);
        } else if (id == R.id.nav_logout) {
            // Logout shows its own fragment through navigateToExistView, which sets its own title.
            // section stays null, so no drawer item is marked as checked.
            navigateToExistView();
        } else if (id == R.id.nav_health) {
            startActivity(new Intent(this, UserFormActivity.class));
        } else if (id == R.id.nav_my_questionnaries) {
            startActivity(new Intent(this, MyQuestionnairesActivity.class));
        } else if (id == R.id.nav_chat_notification) {
            navigateToChat("");
        } else if (id == R.id.nav_notifications_custom) {
            navigateToPushNotification();
        } else if (id == R.id.nav_gofitplus) {
            presenter.onExternalAppGofitplus();
        } else {
            // Opciones sin pantalla en esta versión
            openPlainScreen(item.getTitle().toString());
        }
        // Only fragment sections update the toolbar title and the checked drawer item. Options
        // that start another screen leave both unchanged.
        if (section != null) {
            changeFragment(section);
            toolbarTitle.setText(item.getTitle().toString());
            navigationView.setCheckedItem(id);
        }
    }

    /**
     * The extras come in key and value pairs. For example, ("idChat", "42") adds one extra, and a
     * trailing key without a value is skipped because the loop needs i + 1 to be within the array.
     */
    private void openPlainScreen(String title, String... keysAndValues) {
        Intent intent = new Intent(this, PlainScreenActivity.class).putExtra(PlainScreenActivity.EXTRA_TITLE, title);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        startActivity(intent);
    }

    private void showItem(int id, boolean visible) {
        // The id must exist in the inflated menu, because findItem returns null for an unknown id.
        navigationView.getMenu().findItem(id).setVisible(visible);
    }

    /**
     * Hiding a group item hides its whole submenu. Settings is hidden for staff and shown for the
     * other login types.
     */
    private void showGroups(boolean tg, boolean custom, boolean staff) {
        showItem(R.id.group_menu_tg, tg);
        showItem(R.id.group_menu_custom, custom);
        showItem(R.id.group_menu_staff, staff);
        showItem(R.id.nav_settings, !staff);
    }

    /* Pantalla --------------------------------------------------------------------------------- */

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // Cada opción queda oculta hasta que sus permisos la muestren
        int[] groups = {R.id.group_menu_tg, R.id.group_menu_custom, R.id.group_menu_staff, R.id.group_menu_general};
        // Settings and logout stay visible in every group, so the drawer still offers a way out
        // before any permissions arrive.
        for (int group : groups) {
            Menu options = navigationView.getMenu().findItem(group).getSubMenu();
            for (int i = 0; i < options.size(); i++) {
                int id = options.getItem(i).getItemId();
                options.getItem(i).setVisible(id == R.id.nav_settings || id == R.id.nav_logout);
            }
        }
    }

    @Override
    public void listener() {
        // The toggle links the toolbar's drawer button to the drawer, and syncState sets the icon
        // to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.txt_drawer_open, R.string.txt_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void setFont() {
        FontFunctions.getDefaultFontChangeCrawler(this);
        FontChangeCrawler.replaceFonts(toolbar);
        // This typeface is the one applied to the drawer option titles and to the external-app
        // entries.
        typeface = Typeface.createFromAsset(getAssets(), Funciones.FONT_DEFAULT);
    }

    @Override
    public void setToolbar() {
        // The action bar title is blanked because section titles are shown in toolbarTitle
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeFragment(Fragment fragment) {
        // replace removes the current section and adds nothing to the back stack, so back does not
        // return to the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /* Menú según el tipo de login -------------------------------------------------------------- */

    @Override
    public void loadMenu(String nameMenu, PermissionEvo permission) {
        // Any login type other than staff, custom or EVO, including an unknown value, falls to the
        // TG member configuration.
        if (nameMenu.equals(MainActivityInteractorImpl.TYPE_LOGIN_STAFF)) {
            showGroups(false, false, true);
            initHeaderMenu();
            presenter.getStaffHeader();
            // Staff in loyalty-only mode see only their awards option, and no staff permissions
            // are requested.
            if (isActivateMenuOnlyLoyaltyStaff()) {
                changeOptionMenuTGLoyaltyStaff();
                changeTypefaceNavigationViewTGLoyaltyStaff(navigationView);
            } else {
                presenter.getPermissionsStaffMenu();
                changeTypefaceNavigationView(navigationView, false, permission);
            }
            // The check-in section opens only on a fresh start. It also depends on visibility at
            // this moment, so it reflects only the permission changes already applied.
            if (!restored && navigationView.getMenu().findItem(R.id.nav_checkin).isVisible()) {
                loadMainFragment(R.id.nav_checkin, false, R.string.txt_nav_checkin);
            }
        } else if (nameMenu.equals(MainActivityInteractorImpl.TYPE_LOGIN_CUSTOM)) {
            loadCustomConfiguration(permission);
        } else if (nameMenu.equals(MainActivityInteractorImpl.TYPE_LOGIN_EVO)) {
            loadEvoConfiguration(permission);
        } else {
            loadTgConfiguration(permission);
        }
        // Drawer taps are wired only after the menu is configured, so the listener is set once
        // whichever branch ran.
        listenerMenu();
    }

    @Override
    public void loadTgConfiguration(PermissionEvo permission) {
        showGroups(true, false, false);
        initHeaderMenu();
        // Loyalty-only mode passes the EVO permission to the presenter and limits the options. The
        // other two branches request the full permissions and the user info.
        if (isActivateMenuOnlyLoyalty()) {
            changeOptionMenuTGLoyalty();
            presenter.getPermissionsUserMenuOnlyLoyalty(permission.isPermission());
            changeTypefaceNavigationViewTGLoyalty(navigationView);
        } else if (getString(R.string.idTgCustom).equals(CentersWithSpecialPermits.ID_TGCUSTOM_COOLWELLBEING)) {
            changeOptionMenuCoolWellbeing();
            presenter.getPermissionsUserMenu();
            presenter.getUserInfo();
            changeTypefaceNavigationViewCoolWellbeing(navigationView);
        } else {
            presenter.getPermissionsUserMenu();
            presenter.getUserInfo();
            changeTypefaceNavigationView(navigationView, true, permission);
        }
        // The start section is chosen after the menu setup calls above.
        selectMainFragment(permission);
    }

    @Override
    public void loadEvoConfiguration(PermissionEvo permission) {
        showGroups(true, false, false);
        initHeaderMenu();
        // EVO logins use the custom header but show the member group with EVO-only permissions.
        presenter.loadHeaderCustom();
        presenter.getPermissionUserMenuOnlyEvo();
        changeTypefaceNavigationView(navigationView, false, permission);
        selectMainFragment(permission);
    }

    @Override
    public void loadCustomConfiguration(PermissionEvo permission) {
        // Custom logins show only the custom group, and the toolbar takes the app name.
        showGroups(false, true, false);
        initHeaderMenuCustom();
        presenter.loadHeaderCustom();
        presenter.getPermissionUserMenuCustom();
        loadTitlesCustom();
        changeTypefaceNavigationViewCustom(navigationView, false, true, true);
        selectMainFragment(permission);
    }

    /** Con sesión solo en EVO se abre EVO; si no, la pestaña de inicio. */
    @Override
    public void selectMainFragment(PermissionEvo permission) {
        // On recreation the restored section is kept and no start section is opened.
        if (restored) {
            return;
        }
        if (permission.isOnlyEvo()) {
            // nav_evo has no branch of its own in openSection, so it reaches the final else and
            // opens the plain screen titled with that item's title.
            openSection(navigationView.getMenu().findItem(R.id.nav_evo));
        } else {
            loadMainFragment(R.id.nav_home, false, R.string.txt_nav_home);
        }
    }

    /** fragmentRes es la opción del menú cuya sección se abre; no hay barra inferior. */
    @Override
    public void loadMainFragment(int fragmentRes, boolean showBottomNavigation, @StringRes int titleRes) {
        // openSection sets the item's own title first, and titleRes then replaces it. For
        // check-in, the toolbar ends with txt_nav_checkin.
        openSection(navigationView.getMenu().findItem(fragmentRes));
        toolbarTitle.setText(titleRes);
    }

    @Override
    public void listenerMenu() {
        setupDrawerContent(navigationView);
    }

    @Override
    public void setupDrawerContent(NavigationView navigationView) {
        // This activity handles every drawer tap through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void setupDrawerContentCustom(NavigationView navigationView) {
        setupDrawerContent(navigationView);
    }

    @Override
    public void blockSwipeMenu(NavigationView navigationView) {
        // Locked closed, the drawer cannot be opened by swiping.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, navigationView);
    }

    @Override
    public void loadTitlesCustom() {
        toolbarTitle.setText(R.string.app_name);
    }

    @Override
    public void hideMenuCustom() {
        showItem(R.id.group_menu_custom, false);
    }

    @Override
    public boolean isActivateMenuOnlyLoyaltyStaff() {
        return StaffMenuPreferences.hasIsActivateMenuOnlyLoyalty();
    }

    @Override
    public boolean isActivateMenuOnlyLoyalty() {
        // It is false until the menu preferences store the flag, so the full member menu is the
        // default.
        return getSharedPreferences(InfoMenuPreferences.PREFS_KEY, MODE_PRIVATE).getBoolean("isActivateMenuOnlyLoyalty", false);
    }

    /** Menú solo de fidelización: inicio, puntos y EVO. */
    @Override
    public void changeOptionMenuTGLoyalty() {
        // In the member group only home, awards and EVO stay visible, which overrides any
        // permission replies already applied.
        Menu options = navigationView.getMenu().findItem(R.id.group_menu_tg).getSubMenu();
        for (int i = 0; i < options.size(); i++) {
            int id = options.getItem(i).getItemId();
            options.getItem(i).setVisible(id == R.id.nav_home || id == R.id.nav_awards_user || id == R.id.nav_evo);
        }
    }

    /** Menú del staff solo de fidelización: sus puntos. */
    @Override
    public void changeOptionMenuTGLoyaltyStaff() {
        // In the staff group only the staff awards option stays visible.
        Menu options = navigationView.getMenu().findItem(R.id.group_menu_staff).getSubMenu();
        for (int i = 0; i < options.size(); i++) {
            options.getItem(i).setVisible(options.getItem(i).getItemId() == R.id.nav_awards_staff);
        }
    }

    @Override
    public void changeOptionMenuWithoutActivities() {
        // All three booking entries are hidden together, so no schedule or reservation path
        // remains in the member menu.
        showOptionsSchedule(false);
        showOptionsReservations(false);
        showOptionSecundaryReservations(false);
    }

    // Variantes del menú de centros concretos que esta versión no incluye: el menú general no cambia.
    @Override
    public void changeOptionMenuReservations() {
    }

    @Override
    public void changeOptionMenuCet10() {
    }

    @Override
    public void changeOptionMenuZagros() {
    }

    @Override
    public void changeOptionMenuCoolWellbeing() {
    }

    /* Fuentes del menú ------------------------------------------------------------------------- */

    @Override
    public void changeTypefaceNavigationView(NavigationView navigationView, boolean showCalendar, PermissionEvo permission) {
        // Relabels and restyles the member, staff and general groups, while the custom group keeps
        // its own title and font.
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_tg, typeface, getString(R.string.txt_nav_group_member));
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_staff, typeface, getString(R.string.txt_nav_group_staff));
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_general, typeface, getString(R.string.txt_nav_group_general));
    }

    @Override
    public void changeTypefaceNavigationViewCoolWellbeing(NavigationView navigationView) {
        // The null permission is passed to changeTypefaceNavigationView, which does not read that
        // argument.
        changeTypefaceNavigationView(navigationView, true, null);
    }

    @Override
    public void changeTypefaceNavigationViewTGLoyalty(NavigationView navigationView) {
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_tg, typeface, getString(R.string.txt_nav_group_loyalty));
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_general, typeface, getString(R.string.txt_nav_group_general));
    }

    @Override
    public void changeTypefaceNavigationViewTGLoyaltyStaff(NavigationView navigationView) {
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_staff, typeface, getString(R.string.txt_nav_group_loyalty));
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_general, typeface, getString(R.string.txt_nav_group_general));
    }

    @Override
    public void changeTypefaceNavigationViewCustom(NavigationView navigationView, boolean showCalendar, boolean showNews,
                                                   boolean showNotifications) {
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_custom, typeface, getString(R.string.txt_nav_group_custom));
        setAssignTypefaceToOptionMenu(navigationView, R.id.group_menu_general, typeface, getString(R.string.txt_nav_group_general));
    }

    @Override
    public void setAssignTypefaceToOptionMenu(NavigationView navigationView, int groupMenu, Typeface typeface, String title) {
        MenuItem group = navigationView.getMenu().findItem(groupMenu);
        // The title is set before the font is applied, because applyFontToItem builds its span
        // from the current title and would otherwise style the old text.
        group.setTitle(title);
        applyFontToItem(group, typeface);
        SubMenu options = group.getSubMenu();
        // Only the direct options of the group are restyled; deeper submenus are not reached.
        for (int i = 0; i < options.size(); i++) {
            applyFontToItem(options.getItem(i), typeface);
        }
    }

    @Override
    public void applyFontToItem(MenuItem mi, Typeface font) {
        SpannableString title = new SpannableString(mi.getTitle());
        // The span covers the whole title. INCLUSIVE_INCLUSIVE makes text inserted at either edge
        // take the font too.
        title.setSpan(new TypefaceSpan(font), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(title);
    }

    /**
     * Sets the typeface for both measuring and drawing, so text widths match what is rendered.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint tp) {
            tp.setTypeface(typeface);
        }
    }

    /* Cabecera --------------------------------------------------------------------------------- */

    @Override
    public void initHeaderMenu() {
        // The header is inflated only when none exists, so repeated loadMenu calls do not stack
        // headers.
        if (navigationView.getHeaderCount() == 0) {
            navigationView.inflateHeaderView(R.layout.nav_header_main);
        }
    }

    @Override
    public void initHeaderMenuCustom() {
        initHeaderMenu();
    }

    @Override
    public void loadHeaderMenu(ArrayList<NavHeaderDrawerItem> listNavHeaderDrawerItem) {
        // Only the first item is used, so the list must hold at least one item or get(0) throws.
        NavHeaderDrawerItem item = listNavHeaderDrawerItem.get(0);
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.txt_nav_header_name)).setText(item.getTitle());
        ((TextView) header.findViewById(R.id.txt_nav_header_subtitle)).setText(item.getSubtitle());
        // An empty image URL keeps the layout's default photo. The URL must not be null, because
        // isEmpty is called on it.
        if (!item.getImageUrl().isEmpty()) {
            ImageView photo = header.findViewById(R.id.img_nav_header_photo);
            // The photo view shows the header icon both while the image loads and if loading
            // fails.
            ClassApplication.getInstance().getImageLoader().get(item.getImageUrl(),
                    ImageLoader.getImageListener(photo, R.drawable.ic_nav_header_photo, R.drawable.ic_nav_header_photo));
        }
    }

    /** La cabecera de la app personalizada no tiene acción propia: showActionTop no cambia nada. */
    @Override
    public void loadHeaderMenuCustom(boolean showActionTop, ArrayList<NavHeaderDrawerItem> listNavHeaderDrawerItem) {
        loadHeaderMenu(listNavHeaderDrawerItem);
    }

    /* Opciones del menú ------------------------------------------------------------------------ */

    @Override
    public void showExternalAppsMenus(List<ExternalApp> externalApps) {
        SubMenu general = navigationView.getMenu().findItem(R.id.group_menu_general).getSubMenu();
        // Removing the group first means that repeated calls replace the external-app entries
        // instead of duplicating them.
        general.removeGroup(R.id.group_external_apps);
        for (ExternalApp externalApp : externalApps) {
            // Each new entry gets the font at once, because the group styling ran earlier and only
            // reached the options that existed then.
            applyFontToItem(general.add(R.id.group_external_apps, externalApp.getOptionId(), Menu.NONE, externalApp.getName()), typeface);
        }
    }

    @Override
    public void showOptionsHome(boolean option) {
        showItem(R.id.nav_home, option);
    }

    @Override
    public void showOptionsAttendanceStaff(boolean option) {
        showItem(R.id.nav_attendance_staff, option);
    }

    @Override
    public void showOptionsTaskStaff(boolean option) {
        showItem(R.id.nav_task_staff, option);
    }

    @Override
    public void showOptionsCapacityStaff(boolean option) {
        showItem(R.id.nav_capacity_staff, option);
    }

    @Override
    public void showOptionsStaffTraining(boolean option) {
        // One permission controls both staff training entries, generating and assigning.
        showItem(R.id.nav_staff_training, option);
        showItem(R.id.nav_staff_training_assign, option);
    }

    @Override
    public void showOptionsChatNotification(boolean option) {
        showItem(R.id.nav_chat_notification, option);
    }

    @Override
    public void showOptionsReservations(boolean option) {
        showItem(R.id.nav_reservations, option);
    }

    @Override
    public void showOptionsCalendar(boolean option) {
        showItem(R.id.nav_calendar, option);
    }

    @Override
    public void showOptionsAchievements(boolean option) {
        showItem(R.id.nav_achievements, option);
    }

    @Override
    public void showOptionsDailyTraining(boolean option) {
        showItem(R.id.nav_daily_training, option);
    }

    @Override
    public void showOptionsDiets(boolean option) {
        showItem(R.id.nav_diets, option);
    }

    @Override
    public void showOptionsHealth(boolean option) {
        showItem(R.id.nav_health, option);
    }

    @Override
    public void showOptionsEvo(boolean option) {
        showItem(R.id.nav_evo, option);
    }

    @Override
    public void showOptionsAwardsUser(boolean option) {
        showItem(R.id.nav_awards_user, option);
    }

    @Override
    public void showOptionSecundaryReservations(boolean option) {
        showItem(R.id.nav_secundary_reservations, option);
    }

    @Override
    public void showOptionsCheckin(boolean option) {
        showItem(R.id.nav_checkin, option);
    }

    @Override
    public void showOptionMindfulness(boolean option) {
        showItem(R.id.nav_mindfulness, option);
    }

    @Override
    public void showOptionNewMeVideos(boolean value) {
        showItem(R.id.nav_newme_videos, value);
    }

    @Override
    public void showOptionsMyQuestionnaries(boolean visible) {
        showItem(R.id.nav_my_questionnaries, visible);
    }

    @Override
    public void showOptionsSchedule(boolean value) {
        showItem(R.id.nav_schedule, value);
    }

    @Override
    public void showOptionInitCustom(boolean option) {
        showItem(R.id.nav_init_custom, option);
    }

    @Override
    public void showOptionNewsCustom(boolean option) {
        showItem(R.id.nav_news_custom, option);
    }

    @Override
    public void showOptionPromotionsCustom(boolean option) {
        showItem(R.id.nav_promotions_custom, option);
    }

    @Override
    public void showOptionContactCustom(boolean option) {
        showItem(R.id.nav_contact_custom, option);
    }

    @Override
    public void showOptionKnowUsCustom(boolean option) {
        showItem(R.id.nav_know_us_custom, option);
    }

    @Override
    public void showOptionReservationsCustom(boolean option) {
        showItem(R.id.nav_reservations_custom, option);
    }

    @Override
    public void showOptionActivitiesCustom(boolean option) {
        showItem(R.id.nav_activities_custom, option);
    }

    @Override
    public void showOptionsAwardsStaff(boolean option) {
        showItem(R.id.nav_awards_staff, option);
    }

    @Override
    public void showOptionGofitplus(boolean b) {
        showItem(R.id.nav_gofitplus, b);
    }

    @Override
    public void showOptionTrainingCustom(boolean b) {
        showItem(R.id.nav_training_custom, b);
    }

    @Override
    public void showOptionClubCustom(boolean b) {
        showItem(R.id.nav_club_custom, b);
    }

    @Override
    public void showOptionNotificationsCustom(boolean b) {
        showItem(R.id.nav_notifications_custom, b);
    }

    /* Navegación ------------------------------------------------------------------------------- */

    /** La notificación push con la que se abrió la pantalla: la de chat abre su conversación. */
    @Override
    public void selectSectionMain(Bundle extras, String userEmail, PermissionEvo permission, String image_path) {
        // getInt returns 0 for a missing key, so a launch without a push type goes to the generic
        // handler. The extras themselves must not be null.
        int pushType = extras.getInt(MainActivityInteractorImpl.EXTRA_PUSH_TYPE);
        if (pushType == MainActivityInteractorImpl.PUSH_TYPE_CHAT) {
            // Only chat pushes pass their message id on to the presenter.
            presenter.onChatPushNotificationReceived(pushType, extras.getString(MainActivityInteractorImpl.EXTRA_PUSH_MESSAGE_ID));
        } else {
            presenter.onGenericPushNotificationReceived(pushType);
        }
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginTg.class);
        // Clearing the task removes this screen and anything below it, so back from login cannot
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToExternalApp(String packageName, String url) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        // The installed app is launched when the package manager finds it. Otherwise the URL is
        // opened with a view intent.
        startActivity(launch != null ? launch : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void navigateToGofitplus(String urlGofit) {
        OpenBrowser.loadBrowser(this, urlGofit);
    }

    @Override
    public void navigateToEmailView() {
        try {
            // A mailto view opens a mail app addressed to the center. When no app can handle it,
            // the exception is caught and nothing is shown.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_center))));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToExistView() {
        // The toolbar title is set here because openSection leaves the title unchanged for logout.
        toolbarTitle.setText(R.string.txt_menu_main_logout);
        changeFragment(new SalirFragment());
    }

    @Override
    public void navigateToSurveyActivity() {
        SurveyLauncherActivity.start(this);
    }

    @Override
    public void navigateToInductionQuestionnaire() {
        startActivity(new Intent(this, InductionQuestionnaire.class));
    }

    @Override
    public void navigateToChat(String idChat) {
        // The drawer option passes an empty chat id, so the plain screen receives idChat with no
        // value.
        openPlainScreen(getString(R.string.txt_title_chat), "idChat", idChat);
    }

    @Override
    public void navigateToPushNotification() {
        openPlainScreen(getString(R.string.txt_title_notifications));
    }

    @Override
    public void navigateToViewGenericSurvey(String surveyId, String surveyTitle) {
        // Two pairs go in as extras: the survey id under survey and the title under
        // discardAttribute.
        openPlainScreen(getString(R.string.txt_title_survey), "survey", surveyId, "discardAttribute", surveyTitle);
    }

    @Override
    public void navigateToViewPollListStaff(String pollId) {
        openPlainScreen(getString(R.string.txt_title_poll_list_staff), "polls", pollId);
    }

    @Override
    public void navigateToViewPollResults(String pollId) {
        openPlainScreen(getString(R.string.txt_title_poll_results), "polls", pollId);
    }

    @Override
    public void navigateToViewPollOpinionClass(String pollId) {
        // The poll id is sent under the bookingId key, unlike the other two poll screens, which
        // use polls.
        openPlainScreen(getString(R.string.txt_title_poll_opinion_class), "bookingId", pollId);
    }

    @Override
    public void navigateToQRActivity() {
        openPlainScreen(getString(R.string.txt_title_qr));
    }

    @Override
    public void navigateToVirtualClass() {
        openPlainScreen(getString(R.string.txt_title_virtual_class));
    }
}
