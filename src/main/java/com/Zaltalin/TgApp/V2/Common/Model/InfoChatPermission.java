/*
 * Writes the centre's two chat flags into the same "InfoMenu" preferences file that
 * InfoMenuPreferences uses, each with a synchronous commit.
 */
package com.Zaltalin.TgApp.V2.Common.Model;

import android.content.Context;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

/**
 * Permisos de chat del centro, guardados junto al menú ("InfoMenu").
 */
public class InfoChatPermission {

    public static void setChatSocios(boolean chatSocios) {
        // Each setter commits only its own key, leaving the other flag and the menu entries
        // untouched.
        ClassApplication.getContext().getSharedPreferences(InfoMenuPreferences.PREFS_KEY, Context.MODE_PRIVATE)
                .edit().putBoolean("chatSocios", chatSocios).commit();
    }

    public static void setChatEmpleadosSocios(boolean chatEmpleadosSocios) {
        ClassApplication.getContext().getSharedPreferences(InfoMenuPreferences.PREFS_KEY, Context.MODE_PRIVATE)
                .edit().putBoolean("chatEmpleadosSocios", chatEmpleadosSocios).commit();
    }
}
