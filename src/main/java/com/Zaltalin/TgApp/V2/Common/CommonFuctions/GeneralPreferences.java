/*
 * Wipes stored app state on the device: each method clears every key of one named
 * SharedPreferences file opened through ClassApplication's context, and others empty the in-memory
 * chat caches, the chat preferences behind ChatDataSource and the app's posted notifications.
 * removeAllPreferences, where every logout ends, first closes the chat's connection and then calls
 * every one of them in sequence. Each file name must match the one its writers use elsewhere; a
 * renamed string here leaves the old file untouched.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.SmackXmpp;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.ChatDataSource;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.ChatPreferences;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.XmppCachedDialogs;
import com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource.XmppCachedRosterLists;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffMenuPreferences;

/**
 * Elimina las preferencias de la aplicacion, todas a la vez o las de un módulo especifico.
 */

public class GeneralPreferences
{
    /**
     * Calls run in this order with nothing caught here, so an exception from one step skips every
     * step after it; only removePrefsStaff guards its own parts.
     */
    public static void removeAllPreferences()
    {
        SmackXmpp.getInstance().disconnect();
        removePreferencesLoginEvo();
        removePreferencesTypeLoginSelect();
        removePreferencesDeviceToken();
        removePreferencesLogin();
        removePreferencesUserLanguage();
        removePreferencesInfoUnitKg();
        removeChatGroupPreferences();
        removePreferencesAccessTokenFacebook();
        removePreferencesIdChatOponenteNotificacion();
        removePreferencesInfoMenu();
        removePreferencesTermsAndConditions();
        removePreferencesAds();
        removePreferencesMenuApp();
        // LOGIN_STAFF is cleared both here and again inside removePrefsStaff; clearing an empty
        // file a second time changes nothing.
        removePreferencesLoginStaff();
        removeChatPreferences();
        removeChatCacheMemory();
        // cancelAll removes every notification this app has posted, not only chat ones.
        removeChatPushNotifications();
        removePrefsStaff();
        removePrefsWeighingMachine();
        removePrefsSurvey();
    }

    public static void removePreferencesTermsAndConditions()
    {
        // * Preferencias de terminos y condiciones
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // clear removes all keys of this one file, and commit writes them synchronously on the
        // calling thread; its boolean result is ignored.
        SharedPreferences pref = context.getSharedPreferences("InfoTerminosCondiciones", Context.MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    public static void removePreferencesInfoMenu()
    {
        // * Borrar preferencias de datos del menu
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // Clears "InfoMenu", a different file from "MenuApp" cleared by removePreferencesMenuApp,
        // although both hold menu data.
        SharedPreferences prefs_Menu = context.getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
        prefs_Menu.edit().clear().commit();
    }

    public static void removePreferencesIdChatOponenteNotificacion()
    {
        // * Borrar preferencia de valor de id del chat de la otra persona
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // Clears the file holding the other chat participant's id used for notifications.
        SharedPreferences prefs_id_chat_oponente_notificacion = context.getSharedPreferences("ValorIdChatOponenteNotificacion", Context.MODE_PRIVATE);
        prefs_id_chat_oponente_notificacion.edit().clear().commit();
    }

    public static void removeChatGroupPreferences()
    {
        // * Borrar preferencia de chat en grupo o individual
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // Clears the file that records whether the conversation is a group or an individual chat.
        SharedPreferences prefs_GrupoChatIndividual = context.getSharedPreferences("ConversacionGrupoChatIndividual", Context.MODE_PRIVATE);
        prefs_GrupoChatIndividual.edit().clear().commit();

    }

    public static void removePreferencesAccessTokenFacebook()
    {
        // * Preferencia que contiene el token de login en facebook
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // Clears the stored Facebook login token file "AccesTokenFacebook", spelled as it stands.
        SharedPreferences prefs_Facebook = context.getSharedPreferences("AccesTokenFacebook", Context.MODE_PRIVATE);
        prefs_Facebook.edit().clear().commit();
    }

    public static void removePreferencesInfoUnitKg()
    {
        // * Preferencia con la unidad del peso (kg, lb)
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // Clears the chosen units, kept in "UnidadesMedida", so the next reader falls back to
        // whatever default it uses.
        SharedPreferences prefs_InfoUnitKg = context.getSharedPreferences("UnidadesMedida", Context.MODE_PRIVATE);
        prefs_InfoUnitKg.edit().clear().commit();
    }

    public static void removePreferencesUserLanguage()
    {
        // * Borrar preferencia del idioma del usuario
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // Clears the user's language choice stored in "IdiomaUsuario".
        SharedPreferences prefs_IdiomaUsuario = context.getSharedPreferences("IdiomaUsuario", Context.MODE_PRIVATE);
        prefs_IdiomaUsuario.edit().clear().commit();
    }

    public static void removePreferencesLogin()
    {
        // * Borrar preferencia de datos de login
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        SharedPreferences prefs_Login = context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // Clears the main login data file "PreferenciaLogin".
        prefs_Login.edit().clear().commit();
    }

    public static void removePreferencesDeviceToken()
    {
        // * Borrar preferencia de device token
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        SharedPreferences prefs_DeviceToken = context.getSharedPreferences("DeviceToken", Context.MODE_PRIVATE);
        // Clears the stored device token file.
        prefs_DeviceToken.edit().clear().commit();
    }

    public static void removePreferencesTypeLoginSelect()
    {
        // * Borrar preferencia de la seleccion del tipo de login
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        SharedPreferences prefes__TypeLoginSelect = context.getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE);
        // Clears the saved choice of login type.
        prefes__TypeLoginSelect.edit().clear().commit();
    }

    public static void removePreferencesLoginEvo()
    {
        // * Borrar preferencias de login de EVO
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        SharedPreferences prefs_LoginEvo = context.getSharedPreferences("DatosLoginEvo", Context.MODE_PRIVATE);
        // Clears the file "DatosLoginEvo" holding EVO login data.
        prefs_LoginEvo.edit().clear().commit();
    }

    public static void removePreferencesAds()
    {
        // * Borrar preferencia de estado de ADS
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        SharedPreferences prefs_StatusAds = context.getSharedPreferences("PREFS_STATUS_ADS", Context.MODE_PRIVATE);
        // Clears the ads status file "PREFS_STATUS_ADS".
        prefs_StatusAds.edit().clear().commit();
    }

    public static void removePreferencesMenuApp()
    {
        // * Borrar preferencia de datos del menu
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        SharedPreferences prefes_Menu = context.getSharedPreferences("MenuApp", Context.MODE_PRIVATE);
        // Clears "MenuApp", a separate file from "InfoMenu".
        prefes_Menu.edit().clear().commit();
    }

    public static void removePreferencesLoginStaff()
    {
        // * Preferencias del login del staff
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        SharedPreferences prefs_LoginStaff = context.getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
        // Same file as the first block of removePrefsStaff, but here an exception is not caught.
        prefs_LoginStaff.edit().clear().commit();
    }

    public static void removeChatPushNotifications()
    {
        // Uses the application context, so it works without any Activity on screen.
        NotificationManager nMgr = (NotificationManager)ClassApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

    public static void removeChatCacheMemory()
    {
        // These are in-memory singletons holding cached chat dialogs and roster lists; clearing
        // them touches no SharedPreferences file.
        XmppCachedDialogs.getInstance().clearAll();
        XmppCachedRosterLists.getInstance().clearAll();
    }

    public static void removeChatPreferences()
    {
        // The application context is passed so the preferences object holds no reference to an
        // Activity; clearing goes through the ChatDataSource interface.
        ChatDataSource chatDataSource = new ChatPreferences(ClassApplication.getContext().getApplicationContext());
        chatDataSource.clearAll();
    }

    /* PREFERENCIAS STAFF - INICIO -------------------------------------------------------------*/

    public static void removePrefsStaff()
    {
        // Each part has its own try so a failure in one still lets the remaining staff data be
        // cleared.
        try
        {
            // * Preferencias del login del staff
            // ----------------------------------------------------------------------------------------------
            Context context = ClassApplication.getContext();
            SharedPreferences prefs_LoginStaff = context.getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            prefs_LoginStaff.edit().clear().commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        try
        {
            // * Preferencias de los permisos del usuario de loyalty
            // ----------------------------------------------------------------------------------------------
            Context context = ClassApplication.getContext();
            // Clears the loyalty permission flags of the staff user.
            SharedPreferences prefs_UserPermissionLoyalty = context.getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
            prefs_UserPermissionLoyalty.edit().clear().commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Exceptions from clearing the staff menu are dropped without any trace, unlike the two
        // blocks above.
        try
        {
            // * Preferencias del menu del staff
            // ----------------------------------------------------------------------------------------------
            StaffMenuPreferences.clear();
        }
        catch (Exception ex)
        {
        }
    }

    /* PREFERENCIAS STAFF - FIN ----------------------------------------------------------------*/


    /* PREFERENCIAS WEIGHING MACHINE - INICIO ---------------------------------------------------*/

    public static void removePrefsWeighingMachine()
    {
        // * Preferencias de datos de codigo y pantalla de la maquina de peso
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // The weighing machine code and screen data live in the file "InfoUserForm".
        SharedPreferences prefes__WeighingMachine = context.getSharedPreferences("InfoUserForm", Context.MODE_PRIVATE);
        prefes__WeighingMachine.edit().clear().commit();
    }

    /* PREFERENCIAS WEIGHING MACHINE - FIN ------------------------------------------------------*/


    /* PREFERENCIAS ENCUESTA - INICIO -----------------------------------------------------------*/

    public static void removePrefsSurvey()
    {
        // * Borrar preferencias de la encuesta
        // ----------------------------------------------------------------------------------------------
        Context context = ClassApplication.getContext();
        // Clears the survey file "Encuesta".
        SharedPreferences prefes_Encuesta = context.getSharedPreferences("Encuesta", Context.MODE_PRIVATE);
        prefes_Encuesta.edit().clear().commit();
    }

    /* PREFERENCIAS ENCUESTA - FIN --------------------------------------------------------------*/
}
