package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

import static org.junit.Assert.assertTrue;

/**
 * Needs the chat server of .ci/run: prosody on localhost with the account tgtester@localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class SmackXmppTest {

    @Test
    public void connectsToTheChatServerAndDisconnects() {
        XmppChat chat = SmackXmpp.getInstance();
        chat.connect("tgtester@localhost", "tgsecret");
        assertTrue(AppHost.runUntil(chat::isConnectedInChatServer, 20000));

        chat.disconnect();
        assertTrue(AppHost.runUntil(() -> !chat.isConnectedInChatServer(), 10000));
    }
}
