/*
 * Backs the main screen. It decides which login is active from three stored tokens, builds the
 * menu permission sets and drawer headers, fetches member info, external-app schemes and the
 * Gofitplus URL from the members service, and reports every result to a listener. Almost all state
 * lives in SharedPreferences files that prefs() opens on each call; the only instance state is the
 * chat data source, the last listener and the push extras. Each entry point that takes a listener
 * stores it before doing any work, and the asynchronous answers are routed by request tag to
 * whichever listener was stored last. Push registration and loyalty-point setup only write to the
 * log.
 */
package com.Zaltalin.TgApp.V2.Main.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.Zaltalin.TgApp.Model.modelMenu.NavHeaderDrawerItem;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.SmackXmpp;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.ChatDataSource;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.GeneralPreferences;
import com.Zaltalin.TgApp.V2.Common.Model.InfoChatPermission;
import com.Zaltalin.TgApp.V2.Common.Model.InfoMenuPreferences;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.Headers.DefaultHeaders;
import com.Zaltalin.TgApp.V2.Common.Volley.V2.VolleyRequest;
import com.Zaltalin.TgApp.V2.Main.Data.ExternalApp;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionEvo;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionMenuCustomOptions;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionsMenuOptions;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffLoginPreferences;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffMenuPreferences;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interactor de la pantalla principal: sesión y tipo de login, permisos del menú (socio, staff y
 * app personalizada), cabecera, apps externas, Gofitplus, encuestas al inicio y sesión de chat.
 * Las llamadas al servidor (servicios V2 de socios) responden por etiqueta en onRequestSuccess y
 * onRequestError al último listener recibido.
 */
public class MainActivityInteractorImpl implements IMainActivityInteractor, VolleyRequest.IRequestCallback {

    /**
     * Tag for the Log calls in the push and loyalty methods.
     */
    private static final String TAG = MainActivityInteractorImpl.class.getSimpleName();

    // Tipo de login (fichero TYPE_LOGIN_SELECT) y nombre del menú que se carga
    public static final String TYPE_LOGIN_SELECT = "TYPE_LOGIN_SELECT";
    /**
     * getTypeLoginSelect returns one of these four strings, and the same values are what can be
     * saved under TYPE_LOGIN_SELECT.
     */
    public static final String TYPE_LOGIN_TG = "TG";
    public static final String TYPE_LOGIN_EVO = "EVO";
    public static final String TYPE_LOGIN_CUSTOM = "CUSTOM";
    public static final String TYPE_LOGIN_STAFF = "STAFF";

    // Notificación push con la que se abre la pantalla principal (extras del intent)
    public static final String EXTRA_PUSH_TYPE = "pushType";
    public static final String EXTRA_PUSH_MESSAGE_ID = "pushMessageId";
    public static final int PUSH_TYPE_CHAT = 1;

    // Encuestas pendientes al inicio (fichero Encuesta)
    public static final String SURVEY_PREFS = "Encuesta";
    public static final String SURVEY_TG_KEY = "encuestaTG";
    public static final String SURVEY_TG_TYPE_KEY = "tipoEncuestaTG";
    public static final String SURVEY_TG_DATA_KEY = "datosEncuestaTG";
    public static final String LOYALTY_SURVEY_KEY = "encuestaFidelizacion";
    public static final String DISCARD_SURVEY_ATTRIBUTE = "descartarEncuesta";

    /** Ids de las opciones de menú de las apps externas, en el orden en que llegan. */
    public static final int EXTERNAL_APP_OPTION_BASE = 1000;
    /**
     * Names both the array in the user-info response and the preference key in the MenuApp file,
     * so getExternalApps reads back exactly the JSON text that processDataUserInfo wrote.
     */
    private static final String EXTERNAL_APPS_KEY = "appsExternas";

    /**
     * Each tag is used twice: as the Volley tag that getMember cancels, and as the key that picks
     * a parser in onRequestSuccess.
     */
    private static final String TASK_USER_INFO = "main_user_info";
    private static final String TASK_MENU_PERMISSIONS = "main_menu_permissions";
    private static final String TASK_MENU_CUSTOM = "main_menu_custom";
    private static final String TASK_EXTERNAL_APP = "main_external_app";
    private static final String TASK_GOFITPLUS = "main_gofitplus";

    private final ChatDataSource chatDataSource;
    /**
     * Overwritten by every call that takes a listener and null until the first one; the request
     * callbacks return early while it is null.
     */
    private onFinishedListener listener;
    /**
     * Set in getSelectSectionMain; until then it is null and receiverPush returns false.
     */
    private Bundle pushExtras;

    public MainActivityInteractorImpl(ChatDataSource chatDataSource) {
        this.chatDataSource = chatDataSource;
    }

    /**
     * Opens the named private preferences file through the application context on every call, with
     * no caching, so each read sees the latest commit.
     */
    private static SharedPreferences prefs(String name) {
        return ClassApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences loginPrefs() {
        return prefs("PreferenciaLogin");
    }

    /**
     * A login kind counts as active when its stored token is non-empty; a missing key reads as ""
     * and therefore as logged out.
     */
    private boolean isLoginTg() {
        return !loginPrefs().getString("accessToken", "").equals("");
    }

    private boolean isLoginStaff() {
        return !prefs(StaffLoginPreferences.PREFS_KEY).getString("TOKEN", "").equals("");
    }

    private boolean isLoginEvo() {
        return !prefs("DatosLoginEvo").getString("Token", "").equals("");
    }

    /* Sesión y menú ------------------------------------------------------------------------------ */

    @Override
    public boolean isUserLogin() {
        return isLoginTg() || isLoginStaff() || isLoginEvo();
    }

    @Override
    public void getTypeLoginSelect(onFinishedListener listener) {
        this.listener = listener;
        // A staff token wins over any saved choice; otherwise the saved type is used, and only
        // when none is saved is it derived. Example: no staff token, nothing saved and a TG token
        // present gives "TG"; the same case without a TG token gives "EVO".
        String type = isLoginStaff() ? TYPE_LOGIN_STAFF
                : prefs(TYPE_LOGIN_SELECT).getString(TYPE_LOGIN_SELECT, isLoginTg() ? TYPE_LOGIN_TG : TYPE_LOGIN_EVO);
        listener.onSuccessTypeLoginSelect(type, getPermissionEvo());
    }

    @Override
    public void getSelectSectionMain(onFinishedListener listener, Bundle savedInstanceState) {
        this.listener = listener;
        // Los extras del intent llevan la notificación push con la que se abrió la pantalla
        this.pushExtras = savedInstanceState;
        // The loyalty permission is passed as its stored string, "false" when nothing has been
        // saved.
        listener.onSuccessSelectSectionMain(savedInstanceState, pushNotificationType(), getPermissionEvo(),
                getPermissionPointsLoyaltiUser());
    }

    @Override
    public PermissionEvo getPermissionEvo() {
        // permission is true only when the stored permisoEvo string is exactly "true"; onlyEvo is
        // true when an EVO token exists and no TG token does, whatever permisoEvo holds.
        return new PermissionEvo(prefs(InfoMenuPreferences.PREFS_KEY).getString("permisoEvo", "false").equals("true"),
                isLoginEvo() && !isLoginTg());
    }

    @Override
    public void getPermissionsUserMenu(onFinishedListener listener) {
        this.listener = listener;
        // Both member-menu calls request the same URL and differ only in the tag, which decides
        // whether the answer is parsed as the side menu or the custom menu; since the tags differ,
        // one request does not cancel the other.
        getMember(ClassApplication.getContext().getString(R.string.url_main_menu_permissions, idSocio()), TASK_MENU_PERMISSIONS);
    }

    @Override
    public void getPermissionsUserMenuCustom(onFinishedListener listener) {
        this.listener = listener;
        getMember(ClassApplication.getContext().getString(R.string.url_main_menu_permissions, idSocio()), TASK_MENU_CUSTOM);
    }

    @Override
    public void getPermissionUserMenuOnlyEvo(onFinishedListener listener) {
        this.listener = listener;
        // Only the EVO option is set, so the menu shows EVO and nothing else.
        PermissionsMenuOptions options = new PermissionsMenuOptions();
        options.setGetEvo(true);
        listener.onSuccessPermissionsUserMenu(options);
    }

    /**
     * Los permisos del staff son los de su sesión: menú del staff, chat y puntos de su login.
     */
    @Override
    public void getPermissionsStaffMenu(onFinishedListener listener) {
        this.listener = listener;
        SharedPreferences staff = prefs(StaffLoginPreferences.PREFS_KEY);
        // Credentials are copied into the chat data source only when a chat login is stored, so an
        // empty value never overwrites credentials that are already saved.
        if (!staff.getString("LOGIN_CHAT", "").equals("")) {
            savePreferencesLoginChat(staff.getString("LOGIN_CHAT", ""), staff.getString("PASS_CHAT", ""));
        }
        PermissionsMenuOptions options = new PermissionsMenuOptions();
        // getPermissionChat sees the staff token here and so reads the staff CHAT flag.
        options.setGetChatNotification(getPermissionChat().equals("true"));
        options.setGetCheckinStaff(StaffMenuPreferences.hasCheckIn());
        options.setGetAttendanceStaff(StaffMenuPreferences.hasAssistance());
        options.setGetCapacityStaff(StaffMenuPreferences.hasValidationCapacity());
        options.setGetPoinsLoayltyStaff(getPermissionPointsLoyaltiStaff().equals("true"));
        // El entrenamiento (generar rutinas a socios) es de todo el staff
        options.setGetTrainingStaff(true);
        listener.onSuccessPermissionsStaffMenu(options);
    }

    /**
     * Saves the permission strings first and then builds the options, because the diets, loyalty
     * and EVO flags are read back from those saved strings. Any missing key throws JSONException,
     * which onRequestSuccess only logs, so the listener gets no menu.
     */
    private void processMenuPermissions(JSONObject response) throws JSONException {
        SharedPreferences.Editor infoMenu = prefs(InfoMenuPreferences.PREFS_KEY).edit();
        infoMenu.putString("permisoPremios", String.valueOf(response.getBoolean("awards")));
        infoMenu.putString("permisoPuntosSocio", String.valueOf(response.getBoolean("pointsLoyalty")));
        infoMenu.putString("permisoDietas", String.valueOf(response.getBoolean("diets")));
        infoMenu.putString("permisoEvo", String.valueOf(response.getBoolean("evo")));
        infoMenu.putString("streamingChannel", response.getString("streamingChannel"));
        // commit writes synchronously, so the reads further down already see this response's
        // values rather than those of an earlier session.
        infoMenu.commit();
        savePreferencesPermissionShowTabChat(response.getBoolean("chatSocios"), response.getBoolean("chatNotifications"));

        PermissionsMenuOptions options = new PermissionsMenuOptions();
        options.setGetHome(response.getBoolean("home"));
        // Health and questionnaires are not in this response; they come from the login
        // preferences.
        options.setGetHealth(getPermissionHealthUser());
        options.setGetChatNotification(getPermissionChat().equals("true"));
        options.setGetDailyTraining(response.getBoolean("dailyTraining"));
        options.setGetSchedule(response.getBoolean("schedule"));
        options.setGetCalendar(response.getBoolean("calendar"));
        options.setGetAchievements(response.getBoolean("achievements"));
        options.setGetDiets(getPermissionIntegrationDiets().equals("true"));
        options.setGetPointsLoyaltyUser(getPermissionPointsLoyaltiUser().equals("true"));
        options.setGetReservations(response.getBoolean("reservations"));
        options.setGetSecundaryReservations(response.getBoolean("secundaryReservations"));
        options.setGetEvo(getPermissionEvo().isPermission());
        options.setGetMyQuestionnaries(isActiveQuestionnaries());
        options.setGetMindfulness(response.getBoolean("mindfulness"));
        options.setGetNewMeVideos(response.getBoolean("newMeVideos"));
        options.setGetGofitplus(response.getBoolean("gofitplus"));
        listener.onSuccessPermissionsUserMenu(options);
    }

    private void processMenuCustom(JSONObject response) throws JSONException {
        // If "custom" is missing, getJSONObject throws and no custom menu reaches the listener.
        JSONObject custom = response.getJSONObject("custom");
        PermissionMenuCustomOptions options = new PermissionMenuCustomOptions();
        options.setGetInitCustom(custom.getBoolean("init"));
        options.setGetKnowUsCustom(custom.getBoolean("knowUs"));
        options.setGetActivitiesCustom(custom.getBoolean("activities"));
        options.setGetNewsCustom(custom.getBoolean("news"));
        options.setGetPromotionsCustom(custom.getBoolean("promotions"));
        options.setGetClubCustom(custom.getBoolean("club"));
        options.setGetContactCustom(custom.getBoolean("contact"));
        options.setGetNotificationsCustom(custom.getBoolean("notifications"));
        options.setGetReservationsCustom(custom.getBoolean("reservations"));
        options.setGetGofitplus(response.getBoolean("gofitplus"));
        listener.onSuccessPermissionsUserMenuCustom(options);
    }

    /* Cabecera e información del usuario --------------------------------------------------------- */

    @Override
    public void getWSUserInfo(onFinishedListener listener) {
        this.listener = listener;
        getMember(ClassApplication.getContext().getString(R.string.url_main_user_info, idSocio()), TASK_USER_INFO);
    }

    /**
     * Guarda lo que trae la información del usuario (teléfono y sexo, credenciales del chat,
     * unidades, código QR, encuestas pendientes de un tipo y de fidelización, apps externas) y carga
     * la cabecera.
     */
    @Override
    public void processDataUserInfo(JSONObject responseObjetc) {
        try {
            // Steps run in order and the first missing key stops the rest, leaving earlier saves
            // committed. Example: with no "codigoQR", phone, gender, chat and units are saved, but
            // the surveys, external apps, header and apps callback are skipped.
            saveUserInformation(responseObjetc.getString("telefono"), responseObjetc.getString("sexo"));
            // The chat object is optional: optJSONObject returns null when it is absent, and the
            // stored credentials are then left as they were.
            JSONObject chat = responseObjetc.optJSONObject("chat");
            if (chat != null) {
                savePreferencesLoginChat(chat.getString("jid"), chat.getString("password"));
            }
            JSONObject units = responseObjetc.getJSONObject("unidades");
            savePreferencesUnits(units.getString("altura"), units.getString("distancia"), units.getString("peso"),
                    units.getString("medidasCorporales"), units.getString("sangre"));
            saveQRCode(responseObjetc.getString("codigoQR"));
            // When no pending survey comes back, the flag is stored as false and the type and data
            // as "", which replaces any survey saved earlier.
            JSONObject surveyTg = responseObjetc.optJSONObject("encuestaPendiente");
            prefs(SURVEY_PREFS).edit().putBoolean(LOYALTY_SURVEY_KEY, responseObjetc.getBoolean("encuestaFidelizacionPendiente"))
                    .putBoolean(SURVEY_TG_KEY, surveyTg != null)
                    .putString(SURVEY_TG_TYPE_KEY, surveyTg != null ? surveyTg.getString("tipo") : "")
                    .putString(SURVEY_TG_DATA_KEY, surveyTg != null ? surveyTg.getString("datos") : "").commit();
            // The array is stored as JSON text and parsed again by getExternalApps.
            prefs("MenuApp").edit().putString(EXTERNAL_APPS_KEY, responseObjetc.getJSONArray(EXTERNAL_APPS_KEY).toString()).commit();

            // The header name joins nombre and apellidos with a single space.
            processUserHeader(responseObjetc.getString("fotoURL"),
                    responseObjetc.getString("nombre") + " " + responseObjetc.getString("apellidos"));
            // The apps are read back from the string committed just above, so they match this
            // response.
            listener.onSuccessGetExternalApps(getExternalApps());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processUserHeader(String Img_URL, String Usr_Name) {
        ArrayList<NavHeaderDrawerItem> header = new ArrayList<>();
        // The drawer subtitle is the login email, "" when none is saved.
        header.add(new NavHeaderDrawerItem(Usr_Name, loginPrefs().getString("email", ""), Img_URL));
        listener.onSuccessHeaderTg(header);
    }

    @Override
    public void getStaffHeader(onFinishedListener listener) {
        this.listener = listener;
        SharedPreferences staff = prefs(StaffLoginPreferences.PREFS_KEY);
        ArrayList<NavHeaderDrawerItem> header = new ArrayList<>();
        // The staff header shows the center name as its subtitle where the member header shows the
        // email; missing values read as "", which can leave the name as a single space.
        header.add(new NavHeaderDrawerItem(staff.getString("NOMBRE", "") + " " + staff.getString("APELLIDOS", ""),
                staff.getString("CENTRO", ""), staff.getString("FOTO", "")));
        listener.onSuccessGetStaffHeader(header);
    }

    @Override
    public ArrayList<NavHeaderDrawerItem> loadHeaderCustom() {
        // A TG token selects the stored member data; otherwise the header shows the app name with
        // an empty subtitle and no image.
        return isLoginTg() ? loadHeaderCustomData() : loadDefectHeaderCustomData();
    }

    @Override
    public ArrayList<NavHeaderDrawerItem> loadDefectHeaderCustomData() {
        ArrayList<NavHeaderDrawerItem> header = new ArrayList<>();
        header.add(new NavHeaderDrawerItem(ClassApplication.getContext().getString(R.string.app_name), "", ""));
        return header;
    }

    /** Los datos del socio que guarda la información de la pestaña de inicio. */
    @Override
    public ArrayList<NavHeaderDrawerItem> loadHeaderCustomData() {
        // Any missing value reads as "", so a member with no saved data gets a one-space name and
        // an empty photo URL.
        SharedPreferences user = prefs("InfoUsuario");
        ArrayList<NavHeaderDrawerItem> header = new ArrayList<>();
        header.add(new NavHeaderDrawerItem(user.getString("nombre", "") + " " + user.getString("apellidos", ""),
                loginPrefs().getString("email", ""), user.getString("fotoURL", "")));
        return header;
    }

    /* Apps externas y Gofitplus ------------------------------------------------------------------- */

    @Override
    public List<ExternalApp> getExternalApps() {
        List<ExternalApp> externalApps = new ArrayList<>();
        try {
            // With nothing stored the default "[]" gives an empty list. Option ids are the base
            // plus the array index, so the third app (i = 2) gets 1002. A malformed entry throws,
            // which ends the loop and keeps the apps parsed before it.
            JSONArray apps = new JSONArray(prefs("MenuApp").getString(EXTERNAL_APPS_KEY, "[]"));
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                externalApps.add(new ExternalApp(app.getString("apiId"), app.getString("nombre"), EXTERNAL_APP_OPTION_BASE + i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return externalApps;
    }

    @Override
    public void getExternalAppScheme(String api_id) {
        // The listener is not replaced here; the scheme goes to whichever listener was stored
        // last.
        getMember(ClassApplication.getContext().getString(R.string.url_main_external_app, idSocio(), api_id), TASK_EXTERNAL_APP);
    }

    @Override
    public void getGofitplus() {
        getMember(ClassApplication.getContext().getString(R.string.url_main_gofitplus, idSocio()), TASK_GOFITPLUS);
    }

    /* Llamadas al servidor ----------------------------------------------------------------------- */

    private String idSocio() {
        // Falls back to "0" when no member id is saved, so the URL is still built.
        return loginPrefs().getString("idSocio", "0");
    }

    private void getMember(String path, String task) {
        SharedPreferences login = loginPrefs();
        // Cancels any pending request with the same tag, so calling the same operation twice
        // yields one callback, from the newest request.
        ClassApplication.getInstance().getRequestQueue().cancelAll(task);
        // The full URL is the members base URL plus the path; the headers carry the TG access
        // token and the center id, 0 when none is saved.
        new VolleyRequest(this).getAsync(ClassApplication.getContext().getString(R.string.url_base_tg_members) + path,
                new DefaultHeaders(login.getString("accessToken", ""), login.getInt("idCentro", 0)), false, task);
    }

    @Override
    public void onRequestSuccess(JSONObject response, String tag) {
        // Una respuesta que llega después de cerrar la sesión no guarda nada
        if (listener == null || !isUserLogin()) {
            return;
        }
        // The tag chooses the parser and an unknown tag is ignored. JSON errors are only logged,
        // so no error callback reaches the listener.
        try {
            if (tag.equals(TASK_USER_INFO)) {
                processDataUserInfo(response);
            } else if (tag.equals(TASK_MENU_PERMISSIONS)) {
                processMenuPermissions(response);
            } else if (tag.equals(TASK_MENU_CUSTOM)) {
                processMenuCustom(response);
            } else if (tag.equals(TASK_EXTERNAL_APP)) {
                // Both keys are required; if either one is missing, no scheme is delivered.
                listener.onSuccessGetExternalAppScheme(response.getString("scheme"), response.getString("schemeGooglePlay"));
            } else if (tag.equals(TASK_GOFITPLUS)) {
                listener.onSuccessGetGofitplus(response.getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestError(@Nullable VolleyError e, String errorCode, String message, String tag) {
        if (listener == null) {
            return;
        }
        // A Gofitplus failure has its own callback and every other tag goes to the generic error;
        // unlike the success path, this one does not check the login.
        if (tag.equals(TASK_GOFITPLUS)) {
            listener.onErrorGetGofitplus(message);
        } else {
            listener.showError(message);
        }
    }

    /* Permisos guardados ------------------------------------------------------------------------- */

    @Override
    public String getPermissionChat() {
        // A staff session takes precedence. The boolean comes back as the string "true" or
        // "false", which callers compare against "true".
        if (isLoginStaff()) {
            return String.valueOf(prefs(StaffLoginPreferences.PREFS_KEY).getBoolean("CHAT", false));
        }
        return String.valueOf(prefs(InfoMenuPreferences.PREFS_KEY).getBoolean("chatSocios", false));
    }

    @Override
    public String getPermissionAwards() {
        return prefs(InfoMenuPreferences.PREFS_KEY).getString("permisoPremios", "false");
    }

    @Override
    public String getPermissionPointsLoyaltiUser() {
        return prefs(InfoMenuPreferences.PREFS_KEY).getString("permisoPuntosSocio", "false");
    }

    @Override
    public String getPermissionPointsLoyaltiStaff() {
        // Staff loyalty is kept in its own preferences file, apart from the member permissions
        // saved by processMenuPermissions.
        return prefs("PREFS_STAFF_PERMISSION_LOYALTY").getString("permisoPuntosStaff", "false");
    }

    @Override
    public String getPermissionIntegrationDiets() {
        return prefs(InfoMenuPreferences.PREFS_KEY).getString("permisoDietas", "false");
    }

    @Override
    public boolean getPermissionHealthUser() {
        return loginPrefs().getBoolean("isActiveHealthScore", false);
    }

    @Override
    public boolean isActiveQuestionnaries() {
        return loginPrefs().getBoolean("isActiveQuestionnaires", false);
    }

    @Override
    public boolean getBookingV1() {
        // True only when the booking version equals exactly 1.
        return InfoMenuPreferences.isBookingVersion() == 1;
    }

    @Override
    public String getCenterName() {
        // The staff center name comes first; otherwise the member's center name is used, "" when
        // neither is saved.
        return isLoginStaff() ? prefs(StaffLoginPreferences.PREFS_KEY).getString("CENTRO", "")
                : loginPrefs().getString("nombreCentro", "");
    }

    @Override
    public String getReservationType() {
        return InfoMenuPreferences.getReservationType();
    }

    @Override
    public String getReservationURL() {
        return InfoMenuPreferences.getReservationURL();
    }

    @Override
    public String getSecundaryReservationType() {
        return InfoMenuPreferences.getSecundaryReservationType();
    }

    @Override
    public String getSecundaryReservationsURL() {
        return InfoMenuPreferences.getSecundaryReservationURL();
    }

    /* Encuestas al inicio ------------------------------------------------------------------------ */

    /** Como en la pestaña de inicio, sin dato guardado el onboarding cuenta como activo y respondido. */
    @Override
    public boolean isActiveOnBoarding() {
        // Both onboarding reads default to true when no value is stored.
        return loginPrefs().getBoolean("isActiveOnboarding", true);
    }

    @Override
    public boolean isAnsweredOnboarding() {
        return loginPrefs().getBoolean("isAnsweredOnboarding", true);
    }

    @Override
    public boolean getTypeSurvey() {
        // Despite its name, this returns whether a survey of a type is pending, not which type it
        // is.
        return prefs(SURVEY_PREFS).getBoolean(SURVEY_TG_KEY, false);
    }

    @Override
    public void processSurveyTG(ProcessSurveyCallback processSurveyCallback) {
        SharedPreferences survey = prefs(SURVEY_PREFS);
        String data = survey.getString(SURVEY_TG_DATA_KEY, "");
        // The stored type picks the screen, and the stored data is passed unchanged. Example:
        // "opinionClase" opens the class-opinion screen; any other value, including the "" stored
        // when no survey is pending, opens the generic survey with the discard attribute.
        switch (survey.getString(SURVEY_TG_TYPE_KEY, "")) {
            case "resultados":
                processSurveyCallback.navigateToViewPollResults(data);
                break;
            case "opinionClase":
                processSurveyCallback.navigateToViewPollOpinionClass(data);
                break;
            case "listaStaff":
                processSurveyCallback.navigateToViewPollListStaff(data);
                break;
            default:
                processSurveyCallback.navigateToViewGenericSurvey(data, DISCARD_SURVEY_ATTRIBUTE);
        }
    }

    @Override
    public boolean getLoyaltySurveyShow() {
        return prefs(SURVEY_PREFS).getBoolean(LOYALTY_SURVEY_KEY, false);
    }

    /* Chat ----------------------------------------------------------------------------------------- */

    @Override
    public void savePreferencesLoginChat(String chatUserJid, String chatUserPassword) {
        // Chat credentials are held by the chat data source, not by preferences read in this
        // class.
        chatDataSource.saveCredentials(chatUserJid, chatUserPassword);
    }

    @Override
    public void savePreferencesPermissionShowTabChat(boolean permissionChat, boolean permissionChatNotification) {
        InfoChatPermission.setChatSocios(permissionChat);
        // Only the notifications flag goes into the menu preferences here, written synchronously.
        prefs(InfoMenuPreferences.PREFS_KEY).edit().putBoolean("chatNotificaciones", permissionChatNotification).commit();
    }

    @Override
    public boolean existUserChatCredentials() {
        // Credentials count as present only when both the JID and the password are non-empty.
        return !getChatUserJid().equals("") && !getChatUserPassword().equals("");
    }

    @Override
    public String getChatUserJid() {
        return chatDataSource.getUserJid();
    }

    @Override
    public String getChatUserPassword() {
        return chatDataSource.getUserPassword();
    }

    @Override
    public void initializeChatServer() {
        // Connects only when both credentials exist; otherwise nothing happens and no callback
        // fires.
        if (existUserChatCredentials()) {
            SmackXmpp.getInstance().connect(getChatUserJid(), getChatUserPassword());
        }
    }

    /* Notificaciones push (sin servicio de push en esta versión: solo se anotan en el log) -------- */

    @Override
    public void enablePushNotification() {
        Log.i(TAG, "push: registro del dispositivo no disponible en esta versión");
    }

    @Override
    public boolean receiverPush() {
        // Only the presence of the push-type key counts; its value is not checked here.
        return pushExtras != null && pushExtras.containsKey(EXTRA_PUSH_TYPE);
    }

    @Override
    public String pushNotificationType() {
        // The extra is turned into text, so a stored int 1 becomes "1" for comparison with
        // PUSH_TYPE_CHAT; with no push the result is "".
        return receiverPush() ? String.valueOf(pushExtras.get(EXTRA_PUSH_TYPE)) : "";
    }

    @Override
    public void registrerDeviceToken(onFinishedListener listener, String regId) {
        // The token is only logged and saved locally; nothing is sent to the server.
        this.listener = listener;
        Log.i(TAG, "push: token del dispositivo " + regId);
        saveDeviceToken(regId);
    }

    @Override
    public void processDeviceToken(JSONObject responseObjetc) {
        Log.i(TAG, "push: respuesta del registro " + responseObjetc);
    }

    @Override
    public void deleteCacheNotification() {
        GeneralPreferences.removeChatPushNotifications();
    }

    @Override
    public void navigateToNotificationFragment() {
        // Uses the last stored listener; this method does not set one.
        listener.onSuccessNavigateToNotificationFragment();
    }

    /* Datos que se guardan sin más ------------------------------------------------------------------ */

    @Override
    public String getTokenCustom() {
        return loginPrefs().getString("tokenCustom", "");
    }

    @Override
    public void saveUserInformation(String phoneNumberUsr, String genderUsr) {
        // Only the phone and gender are written, leaving the other values in InfoUsuario
        // untouched.
        prefs("InfoUsuario").edit().putString("telefono", phoneNumberUsr).putString("sexo", genderUsr).commit();
    }

    @Override
    public void saveDeviceToken(String regIdUSR) {
        prefs("DeviceToken").edit().putString("ValorDeviceToken", regIdUSR).commit();
    }

    /** La unidad de peso ("Kg" o "LB") es la que lee el formulario de la báscula. */
    @Override
    public void savePreferencesUnits(String heightUnit, String distanceUnit, String weightUnit, String bodyMeasureUnit, String bloodUnit) {
        // All five units go in one synchronous commit; the weight unit is saved under "UnidadKg".
        prefs("UnidadesMedida").edit()
                .putString("UnidadAltura", heightUnit)
                .putString("UnidadM", distanceUnit)
                .putString("UnidadKg", weightUnit)
                .putString("UnidadMedidasCorporales", bodyMeasureUnit)
                .putString("UnidadSangre", bloodUnit)
                .commit();
    }

    @Override
    public void savePreferencesTGBandAssitantInfo(String levelsTGBand, String urlWsSaveTGBand, String tokenWsSaveTGBand,
            String urlGetDataRegister, String urldowntimes, String urlgetsteps, String urlgetminuteactivity,
            String urlgetcalories, String urlgetheartrate, String urlgetsleepingtime, boolean existDeviceTGBand) {
        // All eleven values are written in one commit to the TGBand file, together with the device
        // flag.
        prefs("TGBand").edit()
                .putString("levels", levelsTGBand)
                .putString("urlSave", urlWsSaveTGBand)
                .putString("tokenSave", tokenWsSaveTGBand)
                .putString("urlDataRegister", urlGetDataRegister)
                .putString("urlDowntimes", urldowntimes)
                .putString("urlSteps", urlgetsteps)
                .putString("urlMinuteActivity", urlgetminuteactivity)
                .putString("urlCalories", urlgetcalories)
                .putString("urlHeartRate", urlgetheartrate)
                .putString("urlSleepingTime", urlgetsleepingtime)
                .putBoolean("existDevice", existDeviceTGBand)
                .commit();
    }

    @Override
    public void savePreferencesDietsInfo(String requestType, String dietsWSBaseURL, String nameSharePref, String valueSharePref,
            String goalDiets, String goalDrink, String goalWeight, String initialWeight, String statusTracker,
            String redirectCreateProfile, String periodData) {
        // nameSharePref sets one key chosen by the caller. If it equals one of the fixed keys,
        // whichever put comes later in the chain wins: a clash with "goalDiets" keeps goalDiets,
        // while a clash with "requestType" keeps valueSharePref.
        prefs("Dietas").edit()
                .putString("requestType", requestType)
                .putString("baseURL", dietsWSBaseURL)
                .putString(nameSharePref, valueSharePref)
                .putString("goalDiets", goalDiets)
                .putString("goalDrink", goalDrink)
                .putString("goalWeight", goalWeight)
                .putString("initialWeight", initialWeight)
                .putString("statusTracker", statusTracker)
                .putString("redirectCreateProfile", redirectCreateProfile)
                .putString("periodData", periodData)
                .commit();
    }

    @Override
    public void saveUnitInfo(String unit, String urlWsUnit, String UrlFoodPhotoUnit) {
        // Unit, web-service URL and food-photo URL are saved together in InfoUnidad.
        prefs("InfoUnidad").edit().putString("unidad", unit).putString("urlWs", urlWsUnit)
                .putString("urlFotoComida", UrlFoodPhotoUnit).commit();
    }

    @Override
    public void saveQRCode(String qrCode) {
        // The QR code is saved with the login data; processDataUserInfo refreshes it on each
        // user-info response.
        loginPrefs().edit().putString("codigoQR", qrCode).commit();
    }

    @Override
    public void updateTypeParther(String typeParther) {
        // Saved under "typePartner" in the login preferences.
        loginPrefs().edit().putString("typePartner", typeParther).commit();
    }

    /** Los puntos de fidelización se sirven con Parse, que esta versión no incluye. */
    @Override
    public void initParseConfiguration(onFinishedListener listener) {
        // The listener is stored, but no callback is made.
        this.listener = listener;
        Log.i(TAG, "puntos de fidelización: Parse no disponible en esta versión");
    }

    @Override
    public void deleteCacheMemberPoints() {
        // clear removes every key in the PuntosSocio file, not only the points values.
        prefs("PuntosSocio").edit().clear().commit();
    }

    @Override
    public void deleteCacheStaffPoints() {
        // Same as for members, applied to the staff points file.
        prefs("PuntosStaff").edit().clear().commit();
    }
}
