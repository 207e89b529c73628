package com.Zaltalin.TgApp.V2.ActivitiesV2.Utils;

import android.os.Handler;
import android.os.Looper;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingException;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.microsoft.signalr.TransportEnum;

import io.reactivex.rxjava3.core.Single;

/**
 * The app's single connection to the booking hub (SignalR, JSON protocol over WebSocket). The hub
 * tells the client its connection id, which the booking and cancel requests carry so that the
 * result of each one comes back to this connection.
 */
public class ConnectSignalR implements IConnectSignalR {

    public static String connectionId;
    private static ConnectSignalR connectSignalR;

    private final HubConnection hubConnection;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private onConnectionSignalRListener listener;

    private ConnectSignalR(String url, String token) {
        hubConnection = HubConnectionBuilder.create(url)
                .withAccessTokenProvider(Single.just(token))
                .withTransport(TransportEnum.WEBSOCKETS)
                .shouldSkipNegotiate(true)
                .build();

        hubConnection.on("OnConnectedAsync", id -> {
            connectionId = id;
            mainHandler.post(() -> {
                if (listener != null) listener.onConnectedAsync(id);
            });
        }, String.class);
        hubConnection.on("ScheduleBookingBooked", () -> mainHandler.post(() -> {
            if (listener != null) listener.onScheduleBookingBooked();
        }));
        hubConnection.on("ScheduleBookingCanceled", () -> mainHandler.post(() -> {
            if (listener != null) listener.onScheduleBookingCanceled();
        }));
        hubConnection.on("ScheduleBookingError", bookingException -> mainHandler.post(() -> {
            if (listener != null) listener.onScheduleBookingError(bookingException);
        }), BookingException.class);
        start();
    }

    /**
     * Returns the open connection, starting it again if it was lost, or a new one.
     */
    public static synchronized ConnectSignalR getConnectSignalRInstance(String url, String token) {
        if (connectSignalR == null) {
            connectSignalR = new ConnectSignalR(url, token);
        } else if (connectSignalR.hubConnection.getConnectionState() == HubConnectionState.DISCONNECTED) {
            connectSignalR.start();
        }
        return connectSignalR;
    }

    private void start() {
        hubConnection.start().subscribe(() -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Closes the connection (on logout); the next getConnectSignalRInstance opens a new one.
     */
    public static synchronized void destroyConnection() {
        if (connectSignalR != null) {
            connectSignalR.listener = null;
            connectSignalR.hubConnection.stop().subscribe(() -> {
            }, Throwable::printStackTrace);
            connectSignalR = null;
        }
        connectionId = null;
    }

    @Override
    public void setOnSendEvent(onConnectionSignalRListener listener) {
        this.listener = listener;
    }

    @Override
    public String getState() {
        return hubConnection.getConnectionState().name();
    }
}
