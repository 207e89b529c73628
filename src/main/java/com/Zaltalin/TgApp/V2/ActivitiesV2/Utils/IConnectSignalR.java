package com.Zaltalin.TgApp.V2.ActivitiesV2.Utils;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingException;

public interface IConnectSignalR {

    /**
     * Events of the booking hub, delivered on the main thread.
     */
    interface onConnectionSignalRListener {
        void onConnectedAsync(String connectionid);
        void onScheduleBookingBooked();
        void onScheduleBookingCanceled();
        void onScheduleBookingError(BookingException bookingException);
    }

    void setOnSendEvent(onConnectionSignalRListener listener);
    /**
     * "CONNECTED", "CONNECTING" or "DISCONNECTED".
     */
    String getState();
}
