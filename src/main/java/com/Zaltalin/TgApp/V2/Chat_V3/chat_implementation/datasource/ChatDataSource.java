package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource;

/**
 * Datos guardados de la sesión de chat.
 */
public interface ChatDataSource {

    void saveCredentials(String userJid, String password);

    String getUserJid();

    String getUserPassword();

    void clearAll();
}
