/*
 * Robolectric tests for the videos section's list of groups, served by the StubServer for centre
 * 1. seed writes the member's session, including the streaming channel, and showSection shows a
 * fresh section and waits for it to settle. The detail screen's tests reuse both helpers. The
 * tests check which groups are listed with and without a channel, and that an error answer or an
 * unreadable one leaves the list empty and shows one message.
 */
package com.Zaltalin.TgApp.V2.NewMeVideos.Fragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apphost.AppHost;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewMeVideosFragmentTest {

    /**
     * URL on the StubServer's host; the detail tests compare opened URIs to it.
     */
    public static final String CHANNEL = "http://localhost:8089/streaming/centro-1";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    /** Seeds a member of centre 1 with the given token and streaming channel ("" for none). */
    public static void seed(String token, String channel) throws Exception {
        // The login holds the token, centre 1 and member 1001, and the menu info holds the
        // channel; an empty channel stands for none.
        AppHost.seedSession(new JSONObject()
                .put("PreferenciaLogin", new JSONObject().put("accessToken", token).put("idCentro", 1).put("idSocio", "1001"))
                .put("InfoMenu", new JSONObject().put("streamingChannel", channel)));
    }

    /** Shows the section and waits until the message is gone or says something else than loading. */
    public static NewMeVideosFragment showSection() {
        NewMeVideosFragment fragment = NewMeVideosFragment.newInstance();
        AppHost.showFragment(fragment);
        // The wait ends when rows exist or the message no longer starts with "Cargando", with a
        // limit of 5 s; the extra 50 ms lets the rows settle before they are read.
        assertTrue(AppHost.runUntil(() -> fragment.newMeVideosList.getCount() > 0
                || !fragment.message.getText().toString().startsWith("Cargando"), 5000));
        AppHost.runFor(50);
        return fragment;
    }

    @Test
    public void listsTheCentresGroupsWithAStreamingChannel() throws Exception {
        seed("member-token-1001", CHANNEL);
        NewMeVideosFragment fragment = showSection();
        // The nutrition group has no video nor streaming item.
        assertEquals(Arrays.asList("Yoga en casa", "Clases en directo"), AppHost.texts(fragment.getView()));
    }

    @Test
    public void withoutAStreamingChannelAGroupStartingWithStreamingIsLeftOut() throws Exception {
        seed("member-token-1001", "");
        NewMeVideosFragment fragment = showSection();
        assertEquals(Arrays.asList("Yoga en casa"), AppHost.texts(fragment.getView()));
    }

    @Test
    public void aServerErrorOrAnAnswerItCannotReadShowsAMessage() throws Exception {
        // The expired token makes the server answer with an error.
        seed("expired-token", CHANNEL);
        NewMeVideosFragment fragment = showSection();
        assertEquals(0, fragment.newMeVideosList.getCount());
        assertEquals(Arrays.asList("No se han podido cargar los vídeos. Inténtalo más tarde."),
                AppHost.texts(fragment.getView()));

        // Removing "items" from centre 1's first group in the server's state makes the next answer
        // unreadable. The session is seeded again and a new section is shown, which must show the
        // same message.
        server.state.getJSONObject("newMeVideos").getJSONArray("1").getJSONObject(0).remove("items");
        seed("member-token-1001", CHANNEL);
        assertEquals(Arrays.asList("No se han podido cargar los vídeos. Inténtalo más tarde."),
                AppHost.texts(showSection().getView()));
    }
}
