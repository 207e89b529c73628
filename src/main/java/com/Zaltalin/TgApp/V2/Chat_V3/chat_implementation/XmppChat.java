package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation;

/**
 * Sesión en el servidor de chat (XMPP).
 */
public interface XmppChat {

    void connect(String userJid, String password);

    boolean isConnectedInChatServer();

    void disconnect();
}
