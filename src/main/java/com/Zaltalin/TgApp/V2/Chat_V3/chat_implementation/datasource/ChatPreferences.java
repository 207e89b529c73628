package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ChatDataSource sobre el fichero de preferencias "ChatPreferences".
 */
public class ChatPreferences implements ChatDataSource {

    public static final String PREFS_KEY = "ChatPreferences";

    private final SharedPreferences prefs;

    public ChatPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
