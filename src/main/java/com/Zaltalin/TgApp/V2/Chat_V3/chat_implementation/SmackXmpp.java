/*
 * Keeps one process-wide XMPP session: connect queues a login task and disconnect queues a
 * teardown task on the same single-thread executor, so the two never overlap. The volatile
 * connection field holds only a connection that finished both connect and login, and
 * isConnectedInChatServer reads it from any thread. The disconnects counter ties the two together:
 * connect records its value when called, and a later disconnect bumps it so the queued login gives
 * up.
 */
package com.Zaltalin.TgApp.V2.Chat_V3.chat_implementation;

import android.content.res.Resources;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * XmppChat con Smack. Conectar y desconectar van por un único hilo de fondo, en el orden pedido;
 * el servidor (host y puerto) sale de los recursos y el dominio del jid del usuario. Desconectar
 * también cancela un inicio de sesión aún pendiente.
 */
public class SmackXmpp implements XmppChat {

    private static SmackXmpp instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile XMPPTCPConnection connection;
    private final AtomicInteger disconnects = new AtomicInteger();

    public static synchronized XmppChat getInstance() {
        if (instance == null) {
            instance = new SmackXmpp();
        }
        return instance;
    }

    @Override
    public void connect(final String userJid, final String password) {
        // Read on the caller's thread before queuing, so a disconnect called after this connect is
        // seen. Example: connect reads 3, disconnect makes it 4, and the task sees 3 != 4 and
        // returns.
        final int asked = disconnects.get();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Ya conectado (la pantalla principal conecta en cada onResume), o cancelado al desconectar
                if (isConnectedInChatServer() || asked != disconnects.get()) {
                    return;
                }
                XMPPTCPConnection newConnection = null;
                try {
                    Resources res = ClassApplication.getContext().getResources();
                    EntityBareJid jid = JidCreate.entityBareFrom(userJid);
                    XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                            .setXmppDomain(jid.asDomainBareJid())
                            .setHost(res.getString(R.string.chat_server_host))
                            .setPort(res.getInteger(R.integer.chat_server_port))
                            .setUsernameAndPassword(jid.getLocalpart(), password)
                            .setSecurityMode(res.getBoolean(R.bool.chat_server_tls)
                                    ? ConnectionConfiguration.SecurityMode.required
                                    : ConnectionConfiguration.SecurityMode.disabled)
                            .build();
                    newConnection = new XMPPTCPConnection(config);
                    // The connection is assigned only after login succeeds, so
                    // isConnectedInChatServer never reports a half-open connection.
                    newConnection.connect().login();
                    connection = newConnection;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the new connection is torn down, and the field keeps its previous
                    // value.
                    if (newConnection != null) {
                        newConnection.disconnect();
                    }
                }
            }
        });
    }

    @Override
    public boolean isConnectedInChatServer() {
        XMPPTCPConnection current = connection;
        return current != null && current.isAuthenticated();
    }

    @Override
    public void disconnect() {
        // Incremented at once on the calling thread, not inside the task, so logins that are
        // already queued are cancelled even before this teardown runs.
        disconnects.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                XMPPTCPConnection current = connection;
                // Cleared before disconnecting, so readers see no session while the teardown is in
                // progress.
                connection = null;
                if (current != null) {
                    current.disconnect();
                }
            }
        });
    }
}
