package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Caché en memoria de las listas de contactos del chat, por nombre de lista.
 */
public class XmppCachedRosterLists {

    private static XmppCachedRosterLists instance;

    private final Map<String, Object> rosterLists = new LinkedHashMap<>();

    public static synchronized XmppCachedRosterLists getInstance() {
        if (instance == null) {
            instance = new XmppCachedRosterLists();
        }
        return instance;
    }

    public synchronized void clearAll() {
        rosterLists.clear();
    }
}
