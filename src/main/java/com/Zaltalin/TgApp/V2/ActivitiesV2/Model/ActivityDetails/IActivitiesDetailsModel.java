/*
 * Declares the activity-details model: setters for the chosen date and activity, asynchronous
 * places, booking and cancel requests that each have a matching cancel call, and read access to
 * the login values and the last loaded places.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivityDetails;

import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingPlaces;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.SendCalendarData;

import java.util.ArrayList;
import java.util.Date;

public interface IActivitiesDetailsModel {

    /**
     * Receives the outcome of the three asynchronous requests, with one success and one error
     * method each. Errors carry a code and a message.
     */
    interface onFinishedListener {
        void onGetBookingPlacesSuccess(ArrayList<BookingPlaces> itemsPlaces);
        void onGetBookingPlacesError(String errorCode, String message);
        void onBookingActivitySuccess();
        void onBookingActivityError(String errorCode, String message);
        void onDeleteBookingSuccess();
        void onDeleteBookingError(String errorCode, String message);
    }

    void setDateSelected(Date date);
    void setCalendarDetailsDbo(CalendarDetailsDbo calendarDetailsDbo);
    CalendarDetailsDbo getCalendarDetailsDbo();
    SendCalendarData createCalendarDataObject();
    /**
     * Results arrive through onFinishedListener, not as a return value.
     */
    void getBookingPlaces(int idActivity);
    void cancelGetBookingPlaces();
    boolean isReservedPlaces();
    boolean isUserLogin();
    ArrayList<BookingPlaces> getPlaces();
    void bookingActivity(boolean cache, int idActivity, String connectionClientID, boolean reservationSeats, int numSeat);
    void cancelPostBookingActivity();
    void deleteBooking(int idActivity, String connectionClientID);
    void cancelDeleteBooking();
    int getIdCenter();
    String getToken();
}
