package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Caché en memoria de las conversaciones del chat, por id de conversación.
 */
public class XmppCachedDialogs {

    private static XmppCachedDialogs instance;

    private final Map<String, Object> dialogs = new LinkedHashMap<>();

    public static synchronized XmppCachedDialogs getInstance() {
        if (instance == null) {
            instance = new XmppCachedDialogs();
        }
        return instance;
    }

    public synchronized void clearAll() {
        dialogs.clear();
    }
}
