package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation.datasource;

import com.Zaltalin.TgApp.V2.Common.CommonFuctions.GeneralPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatPreferencesTest {

    @Test
    public void wipingThePreferencesClearsTheChatCredentials() {
        ChatDataSource chatDataSource = new ChatPreferences(RuntimeEnvironment.getApplication());
        chatDataSource.saveCredentials("tgtester@localhost", "tgsecret");
        assertEquals("tgtester@localhost", chatDataSource.getUserJid());
        assertEquals("tgsecret", chatDataSource.getUserPassword());

        // The logout wipes every stored preference, the chat ones among them
        GeneralPreferences.removeAllPreferences();
        assertEquals("", chatDataSource.getUserJid());
        assertEquals("", chatDataSource.getUserPassword());
    }
}
