/*
 * Stores the chat user's jid and password in the private "ChatPreferences" file; each getter reads
 * its key and returns "" when nothing was saved.
 */
package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ChatDataSource sobre el fichero de preferencias "ChatPreferences".
 */
public class ChatPreferences implements ChatDataSource {

    public static final String PREFS_KEY = "ChatPreferences";
    private static final String USER_JID_KEY = "userJid";
    private static final String USER_PASSWORD_KEY = "userPassword";

    private final SharedPreferences prefs;

    public ChatPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void saveCredentials(String userJid, String password) {
        // Both keys go in one edit, and commit writes synchronously, so a read right after
        // saveCredentials sees both values.
        prefs.edit().putString(USER_JID_KEY, userJid).putString(USER_PASSWORD_KEY, password).commit();
    }

    @Override
    public String getUserJid() {
        return prefs.getString(USER_JID_KEY, "");
    }

    @Override
    public String getUserPassword() {
        return prefs.getString(USER_PASSWORD_KEY, "");
    }

    @Override
    public void clearAll() {
        // Clears every key in this file, not only the two credentials.
        prefs.edit().clear().commit();
    }
}
