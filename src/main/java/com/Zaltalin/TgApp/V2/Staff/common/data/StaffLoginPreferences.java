/*
 * Saves the logged-in staff member's profile to the private "LOGIN_STAFF" SharedPreferences file,
 * and reads back a language id and a regional configuration. saveFromItem copies every profile
 * field at once. Each setter updates one key. clear empties the whole file, so afterwards both
 * getters return their defaults.
 */
package com.Zaltalin.TgApp.V2.Staff.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;

public class StaffLoginPreferences {
    /**
     * One preferences file name shared by every method, so that clear wipes exactly what
     * saveFromItem and the setters wrote.
     */
    public static final String PREFS_KEY = "LOGIN_STAFF";

// Constructors /////////////////////////////////////

    // Empty

// Methods //////////////////////////////////////////

    public static void saveFromItem(LoginStaff itemStaff){
        // itemStaff must be non-null, because each getter is called on it directly.
        SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPrefsLoginStaff = prefsLoginStaff.edit();

        editorPrefsLoginStaff.putInt("ID_IDIOMA", itemStaff.getIdIdioma());
        editorPrefsLoginStaff.putString("CENTRO", itemStaff.getCentro());
        editorPrefsLoginStaff.putString("FOTO", itemStaff.getFoto());
        editorPrefsLoginStaff.putString("FOTO1", itemStaff.getFoto1());
        editorPrefsLoginStaff.putString("NOMBRE", itemStaff.getNombre());
        editorPrefsLoginStaff.putString("ID_CHAT", itemStaff.getIdChat());
        editorPrefsLoginStaff.putString("URL_PERSONAL", itemStaff.getURLPersonal());
        editorPrefsLoginStaff.putString("LOGIN_CHAT", itemStaff.getLoginChat());
        editorPrefsLoginStaff.putString("PASS_CHAT", itemStaff.getPassChat());
        editorPrefsLoginStaff.putBoolean("CHAT", itemStaff.isChat());
        editorPrefsLoginStaff.putString("TOKEN", itemStaff.getToken());
        editorPrefsLoginStaff.putString("APELLIDOS", itemStaff.getApellidos());
        editorPrefsLoginStaff.putString("EMAIL", itemStaff.getEmail());
        editorPrefsLoginStaff.putString("APODO", itemStaff.getApodo());
        editorPrefsLoginStaff.putInt("ID", itemStaff.getId());
        editorPrefsLoginStaff.putInt("SEXO", itemStaff.getSexo());
        editorPrefsLoginStaff.putInt("ID_CENTRO", itemStaff.getIdCentro());
        editorPrefsLoginStaff.putString("BASE_URL", itemStaff.getBaseURL());
        editorPrefsLoginStaff.putInt("TIEMPO_MODAL_ACCESO", itemStaff.getTiempoModalAcceso());

        // commit writes synchronously on the calling thread, so a getter called right afterwards
        // sees the new values.
        editorPrefsLoginStaff.commit();
    }

    public static void clear() {
        try {
            //clear shared preferences
            SharedPreferences prefsInfoMenu = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            // Removes every key, including REGIONAL_CONFIGURATION, which saveFromItem never
            // writes. Any exception is printed and swallowed, so callers get no sign of failure.
            prefsInfoMenu.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setIdIdoma(int idIdioma){
        SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPrefsLoginStaff = prefsLoginStaff.edit();
        editorPrefsLoginStaff.putInt("ID_IDIOMA", idIdioma);
        editorPrefsLoginStaff.commit();
    }

    public static int getIdIdoma(){
        // Returns -1 when no language is stored, for example before saveFromItem has run or after
        // clear.
        return ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getInt("ID_IDIOMA", -1);
    }

    /**
     * This is the only method that writes REGIONAL_CONFIGURATION; a later saveFromItem leaves it
     * unchanged.
     */
    public static void setRegionalConfiguration(int regionalConfiguration){
        SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPrefsLoginStaff = prefsLoginStaff.edit();
        editorPrefsLoginStaff.putInt("REGIONAL_CONFIGURATION", regionalConfiguration);
        editorPrefsLoginStaff.commit();
    }

    public static int getRegionalConfiguration(){
        // Returns 1 when the key has never been set or has been cleared.
        return ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getInt("REGIONAL_CONFIGURATION", 1);
    }
}
