/*
 * Acts as the staff check-in model for one screen's bookings. It starts four network requests
 * through call managers built in the constructor: loading a schedule's bookings, searching
 * members, validating a booking and creating a booking. Each request's result arrives on the
 * matching callback method and is passed on to the listener. Every request method stores its
 * listener in one shared field, so all responses go to whoever made the latest request of any
 * kind. Loaded bookings are cached for local filtering, and capacity must be set before they
 * arrive because it goes into the reported schedule.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model;

import android.text.TextUtils;

import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.dto.BookingsScheduleDtoV3;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.GetBookingsSchedules.GetBookingsSchedulesApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.GetBookingsSchedules.IGetBookingsSchedulesCallback;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostBookActivity.IPostBookActivityCallback;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostBookActivity.PostBookActivityApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostSearchUser.IPostSearchUserCallback;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostSearchUser.PostSearchUserApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostValidateActivity.IPostValidateBookingCallback;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.repository.Api.PostValidateActivity.PostValidateBookingApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffMenuPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingInteractorV2 implements IBookingInteractorV2, IGetBookingsSchedulesCallback, IPostSearchUserCallback, IPostValidateBookingCallback, IPostBookActivityCallback {

    /**
     * The member search is only sent when the query has at least this many characters.
     */
    private static final int MIN_NAME_LENGTH_TO_GET_MEMBERS = 3;
    private Gson gson = new Gson();
    /**
     * Given by the caller and copied unchanged into each ScheduleV2 built after a load; it stays 0
     * until setCapacity is called.
     */
    private int capacity;
    private BookingRequestListener listener;
    /**
     * Cache of the last loaded bookings that filterBooking searches. The listener receives this
     * same list object, so a later load clears and refills the list it holds.
     */
    private List<BookingV2> bookingList = new ArrayList<>();
    /**
     * Gson type token for a list of MemberV2, rebuilt on each search response.
     */
    private Type listType;
    private GetBookingsSchedulesApiCallManager getBookingsSchedulesApiCallManager;
    private PostSearchUserApiCallManager postSearchUserApiCallManager;
    private PostValidateBookingApiCallManager postValidateBookingApiCallManager;
    private PostBookActivityApiCallManager postBookActivityApiCallManager;
    /**
     * Holds the last search result; a successful parse replaces it with the list Gson builds.
     */
    private List<MemberV2> memberList = new ArrayList<>();

    public BookingInteractorV2() {
        getBookingsSchedulesApiCallManager = new GetBookingsSchedulesApiCallManager();
        postSearchUserApiCallManager = new PostSearchUserApiCallManager();
        postValidateBookingApiCallManager = new PostValidateBookingApiCallManager();
        postBookActivityApiCallManager = new PostBookActivityApiCallManager();
    }

    @Override
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public List<BookingV2> filterBooking(String queryName) {
        String searchData;
        if (TextUtils.isEmpty(queryName)) {
            searchData = "";
        } else {
            searchData = queryName.toLowerCase();
        }

        List<BookingV2> filteredList = new ArrayList<>();
        for (BookingV2 booking : bookingList) {
            String memberName = booking.getName()
                    .toLowerCase();
            if (memberName.contains(searchData)) {
                filteredList.add(booking);
            }
        }

        return filteredList;
    }

    @Override
    public boolean hasValidationOnlyCurrentDay() {
        return StaffMenuPreferences.hasValidationCurrentDay();
    }

    @Override
    public void getBookingList(BookingRequestListener listener, int idSchedule) {
        this.listener = listener;
        if (getBookingsSchedulesApiCallManager != null) {
            getBookingsSchedulesApiCallManager.getBookingsSchedules(this, idSchedule);
        }
    }

    @Override
    public void cancelGetBookingsSchedules() {
        if (getBookingsSchedulesApiCallManager != null) {
            getBookingsSchedulesApiCallManager.cancelGetBookingsSchedules();
        }
    }

    @Override
    public void onGetBookingsSchedulesSuccess(JSONObject response) {
        try {
            // Cleared before parsing, so if parsing fails partway the cache keeps only the entries
            // read so far and the listener gets the error.
            bookingList.clear();
            // Reads the bookings array under the key "[]" of the response. If the key is missing,
            // a JSONException is thrown and reported through onError.
            JSONArray jsonArray = response.getJSONArray("[]");
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = (JSONObject) jsonArray.get(i);

                // Each element goes through Gson into the DTO and is then reduced to a BookingV2.
                // It keeps the booking-member id, the member photo, first and last name joined by
                // a space (such as "Ana" and "Lopez" giving "Ana Lopez"), the validated flag and
                // the booked seat.
                BookingsScheduleDtoV3 bookingsScheduleDtoV3 = gson.fromJson(jsonObject.toString(), BookingsScheduleDtoV3.class);
                bookingList.add(new BookingV2(
                        bookingsScheduleDtoV3.getBookingMember()
                                .getId(),
                        bookingsScheduleDtoV3.getMember()
                                .getPhoto(),
                        bookingsScheduleDtoV3.getMember()
                                .getName() + " " + bookingsScheduleDtoV3.getMember()
                                .getLastName(),
                        isValidated(bookingsScheduleDtoV3.getBookingMember()
                                .getDateAttended()),
                        bookingsScheduleDtoV3.getBookingMember()
                                .getBookedSeat()));
            }

            // The id is always 0 here, and the booking count is the list size. For example, 12
            // entries with capacity 20 give ScheduleV2(0, 20, 12).
            ScheduleV2 scheduleV2 = new ScheduleV2(0, capacity, bookingList.size());
            listener.onSuccessGetBookingList(bookingList, scheduleV2);

        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e.getMessage());
        }
    }

    /**
     * A booking counts as validated whenever it has any attendance date string, even an empty one.
     */
    private boolean isValidated(String date) {
        return date != null;
    }

    @Override
    public void onGetBookingsSchedulesError(String errorCode, String message) {
        listener.onError(message);
    }

    @Override
    public void getMemberList(BookingRequestListener listener, String queryName) {
        this.listener = listener;
        // An empty query or one under three characters is answered at once with an immutable empty
        // list, and no request is sent. For example, "Jo" gives an empty list, while "Joa" starts
        // a search.
        if (!TextUtils.isEmpty(queryName) && queryName.length() >= MIN_NAME_LENGTH_TO_GET_MEMBERS) {
            if (postSearchUserApiCallManager != null) {
                postSearchUserApiCallManager.searchUser(this, queryName);
            }
        } else {
            // This local list shadows the memberList field, which keeps its previous contents.
            List<MemberV2> memberList = Collections.emptyList();
            this.listener.onSuccessGetMembersList(memberList);
        }
    }

    @Override
    public void cancelGetMemberList() {
        if (postSearchUserApiCallManager != null) {
            postSearchUserApiCallManager.cancelPostSearchUser();
        }
    }

    @Override
    public void onPostSearchUserSuccess(JSONObject response) {
        try {
            memberList.clear();
            // The members are nested twice: the top "d" holds a JSON string whose own "d" is again
            // a string, and that string contains the "Socios" array. Each level is parsed from its
            // text.
            JSONObject jsonObject = new JSONObject(response.getString("d"));
            jsonObject = new JSONObject(jsonObject.getString("d"));
            JSONArray jsonArray = jsonObject.getJSONArray("Socios");

            listType = new TypeToken<List<MemberV2>>() {
            }.getType();
            // The clear above only matters when parsing fails before this line; in that case the
            // field is left empty.
            memberList = gson.fromJson(jsonArray.toString(), listType);
            listener.onSuccessGetMembersList(memberList);

        } catch (Exception e) {
            e.printStackTrace();
            listener.onGetMemberError();
        }
    }

    @Override
    public void onPostSearchUserError(String errorCode, String message) {
        // Search errors reach the listener without their code or message.
        listener.onGetMemberError();
    }

    @Override
    public void validateBooking(BookingRequestListener listener, int idSchedule, int idBooking) {
        this.listener = listener;

        if (postValidateBookingApiCallManager != null) {
            postValidateBookingApiCallManager.validateBookActivity(this, idSchedule, idBooking);
        }
    }

    @Override
    public void cancelValidateBooking() {
        if (postValidateBookingApiCallManager != null) {
            postValidateBookingApiCallManager.cancelValidateBookingActivity();
        }
    }

    @Override
    public void onPostValidateBookingActivitySuccess(JSONObject response) {
        // Any success response is reported, and its body is not read.
        listener.onSuccessValidatedBooking();
    }

    @Override
    public void onPostValidateBookingActivityError(String errorCode, String message) {
        listener.onError(message);
    }

    @Override
    public void bookingActivity(BookingRequestListener listener, int idSchedule, int idMember) {
        this.listener = listener;
        if (postBookActivityApiCallManager != null) {
            postBookActivityApiCallManager.bookActivity(this, idSchedule, idMember);
        }
    }

    @Override
    public void cancelBookingActivity() {
        if (postBookActivityApiCallManager != null) {
            postBookActivityApiCallManager.cancelBookActivity();
        }
    }

    @Override
    public void onGetBookActivitySuccess(JSONObject response) {
        try {
            // The listener hears of the new booking before the validation request starts, so it is
            // told even if validation then fails. The validation outcome later arrives as
            // onSuccessValidatedBooking or onError.
            listener.onSuccessNewValidatedBooking();
            // A freshly created booking is validated straight away
            if (postValidateBookingApiCallManager != null) {
                // Needs "idSchedule" and "id" in the response; if either is missing the validation
                // is skipped and the listener gets the error.
                postValidateBookingApiCallManager.validateBookActivity(this, response.getInt("idSchedule"), response.getInt("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(e.getMessage());
        }
    }

    @Override
    public void onGetBookActivityError(String errorCode, String message) {
        listener.onError(message);
    }
}
