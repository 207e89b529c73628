/*
 * Loads the bookable places of one activity, books it or cancels a booking, and builds the data
 * for a device calendar entry. Each request goes to its API call manager with this object as the
 * callback, and the matching callback here parses or passes the result on to the
 * onFinishedListener given at construction. Login values come from the "PreferenciaLogin"
 * preferences and are read once, in the constructor. setCalendarDetailsDbo and setDateSelected
 * must be called before createCalendarDataObject. The places list is refilled on each successful
 * places response.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Model.ActivityDetails;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.BookingPlaces;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.CalendarDetailsDbo;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo.SendCalendarData;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.CancelBooking.DeleteBookingApiCallManager;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.CancelBooking.IDeleteBookingCallback;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetBookingPlaces.BookingPlacesApiCallManager;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.GetBookingPlaces.IGetBookingPlacesCallback;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.PostBookActivity.BookActivityApiCallManager;
import com.Zaltalin.TgApp.V2.ActivitiesV2.Repository.Api.PostBookActivity.IPostBookActivityCallback;
import com.Zaltalin.TgApp.V2.Application.ClassApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesDetailsModelImpl implements IActivitiesDetailsModel, IGetBookingPlacesCallback, IPostBookActivityCallback, IDeleteBookingCallback  {
    private String token = "";
    private String idMember;
    private int idCenter = 0;
    private onFinishedListener listener;
    private BookingPlacesApiCallManager bookingPlacesApiCallManager;
    private BookActivityApiCallManager  bookActivityApiCallManager;
    private DeleteBookingApiCallManager deleteBookingApiCallManager;
    /**
     * Flat list of places from the last successful places response. The same instance is handed to
     * the listener and returned by getPlaces, so a later response changes what earlier holders
     * see.
     */
    private ArrayList<BookingPlaces> itemsPlaces;
    private Date date;
    private CalendarDetailsDbo calendarDetailsDbo;

    public ActivitiesDetailsModelImpl(onFinishedListener listener) {
        this.listener = listener;
        this.bookingPlacesApiCallManager = new BookingPlacesApiCallManager();
        this.bookActivityApiCallManager = new BookActivityApiCallManager();
        this.deleteBookingApiCallManager = new DeleteBookingApiCallManager();
        this.itemsPlaces = new ArrayList<>();
        // Token, centre and member are read only here, so a later login or logout is not seen by
        // getToken or getIdCenter.
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        this.token = prefs.getString("accessToken", "");
        // idCenter becomes -1 when nothing is stored, so the field's initial 0 is always
        // overwritten.
        this.idCenter = prefs.getInt("idCentro", -1);
        this.idMember = prefs.getString("idSocio","");
    }

    @Override
    public int getIdCenter() {
        return idCenter;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setDateSelected(Date date) {
        this.date = date;
    }

    @Override
    public void setCalendarDetailsDbo(CalendarDetailsDbo calendarDetailsDbo) {
        this.calendarDetailsDbo = calendarDetailsDbo;
    }

    @Override
    public CalendarDetailsDbo getCalendarDetailsDbo() {
        // Returns an empty object rather than null when nothing was set. createCalendarDataObject
        // reads the field directly and does not get this fallback.
        return this.calendarDetailsDbo != null ? this.calendarDetailsDbo : new CalendarDetailsDbo();
    }

    @Override
    public SendCalendarData createCalendarDataObject() {
        // Times are split on ":" into hour and minute, so "09:30" gives 9 and 30 after parseInt. A
        // time without a colon makes nextToken throw NoSuchElementException.
        StringTokenizer stringTokenizerTimeStart = new StringTokenizer(this.calendarDetailsDbo.getTimeStart(), ":");
        String startHour = stringTokenizerTimeStart.nextToken();
        String startMinute = stringTokenizerTimeStart.nextToken();

        StringTokenizer stringTokenizerEndTime = new StringTokenizer(this.calendarDetailsDbo.getTimeEnd(), ":");
        String endHour = stringTokenizerEndTime.nextToken();
        String endMinute = stringTokenizerEndTime.nextToken();

        // Calendar.MONTH counts from 0, so one is added: a date in March gives 2 + 1 = 3. The
        // activity name is passed upper-cased.
        SendCalendarData sendCalendarData = new SendCalendarData(this.calendarDetailsDbo.getActivity().getName().toUpperCase(),
                Funciones.toCalendar(date).get(Calendar.YEAR),
                Funciones.toCalendar(date).get(Calendar.MONTH) + 1,
                Funciones.toCalendar(date).get(Calendar.DAY_OF_MONTH),
                Integer.parseInt(startHour),
                Integer.parseInt(startMinute),
                Integer.parseInt(endHour),
                Integer.parseInt(endMinute));

        return sendCalendarData;
    }

    @Override
    public void getBookingPlaces(int idActivity) {
        if(bookingPlacesApiCallManager != null){
            // The result comes back asynchronously through onGetBookingPlacesSuccess or
            // onGetBookingError.
            bookingPlacesApiCallManager.getBookingPlaces(this, idActivity);
        }
    }

    @Override
    public void cancelGetBookingPlaces() {
        if(bookingPlacesApiCallManager != null){
            bookingPlacesApiCallManager.cancelGetBookingPlaces();
        }
    }

    @Override
    public boolean isReservedPlaces() {
        boolean isReservedPlaces = false;
        // An empty or missing list counts as no reservation, and the loop stops at the first
        // match.
        if(itemsPlaces != null && itemsPlaces.size() > 0){
            for(BookingPlaces bookingPlaces : itemsPlaces){
                // state 2 marks a reserved place
                if(bookingPlaces.getState() == 2){
                    isReservedPlaces = true;
                    break;
                }
            }
        }
        return isReservedPlaces;
    }

    @Override
    public void onGetBookingPlacesSuccess(JSONObject response) {
        try {
            // The list is cleared before parsing, so a JSON error part way leaves it partly filled
            // and the listener gets the error.
            itemsPlaces.clear();
            // The response holds an array of arrays under the key "[]". All inner entries are
            // flattened in order, so [[a, b], [c]] becomes a, b, c.
            JSONArray jsonArrayData = response.getJSONArray("[]");
            for (int i = 0; i < jsonArrayData.length(); i++) {
                JSONArray places = (JSONArray) jsonArrayData.get(i);
                for (int j = 0; j < places.length(); j++) {
                    JSONObject jsonObject = (JSONObject) places.get(j);
                    itemsPlaces.add(new BookingPlaces(jsonObject));
                }
            }

            if (listener != null) {
                listener.onGetBookingPlacesSuccess(itemsPlaces);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A local parse failure is reported with an empty error code and the exception
            // message.
            if (listener != null) listener.onGetBookingPlacesError("", e.getMessage());
        }
    }

    @Override
    public void onGetBookingError(String errorCode, String message) {
        // API errors for the places request reach the listener through the same method as parse
        // errors.
        if (listener != null) {
            listener.onGetBookingPlacesError(errorCode, message);
        }
    }

    @Override
    public ArrayList<BookingPlaces> getPlaces() {
        return this.itemsPlaces;
    }


    @Override
    public boolean isUserLogin() {
        // Reads the token fresh on each call, so it reflects a login or logout made after
        // construction, which getToken does not.
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        String accesstoken = prefs.getString("accessToken", "");
        return !accesstoken.isEmpty();
    }

    @Override
    public void bookingActivity(boolean cache, int idActivity, String connectionClientId, boolean reservationWithSeats, int bookedSeat) {
        if(bookActivityApiCallManager != null){
            // The result arrives in onPostBookActivitySuccess or onPostBookActivityError. The
            // flags and the seat number are passed on unchanged.
            bookActivityApiCallManager.postBookActivity(this, cache, idActivity, connectionClientId, reservationWithSeats, bookedSeat);
        }
    }

    @Override
    public void cancelPostBookingActivity() {
        if(bookActivityApiCallManager != null){
            bookActivityApiCallManager.cancelPostBookActivity();
        }
    }

    @Override
    public void onPostBookActivitySuccess(JSONObject response) {
        // The response body is not read; only success is signalled.
        if (listener != null) {
            listener.onBookingActivitySuccess();
        }
    }

    @Override
    public void onPostBookActivityError(String errorCode, String message) {
        if (listener != null) {
            listener.onBookingActivityError(errorCode, message);
        }
    }

    @Override
    public void deleteBooking(int idActivity, String connectionClientId) {
        if(this.deleteBookingApiCallManager != null){
            // The result arrives in onDeleteBookingSuccess or onDeleteBookingError.
            deleteBookingApiCallManager.deteleBooking(this, idActivity, connectionClientId);
        }
    }

    @Override
    public void cancelDeleteBooking() {
        if(this.deleteBookingApiCallManager != null){
            deleteBookingApiCallManager.cancelDeleteBooking();
        }
    }

    @Override
    public void onDeleteBookingSuccess(JSONObject response) {
        // As with booking, the response body is ignored.
        if(listener != null){
            listener.onDeleteBookingSuccess();
        }
    }

    @Override
    public void onDeleteBookingError(String errorCode, String message) {
        if(listener != null){
            listener.onDeleteBookingError(errorCode, message);
        }
    }

}
