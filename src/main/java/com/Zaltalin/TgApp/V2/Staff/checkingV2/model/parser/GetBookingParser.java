/*
 * Parses a bookings response entirely in the constructor, and callers read the outcome through the
 * getters afterwards. It reads the "d" object and "Result", and only when Result is "0" does it
 * turn the "schedule" and "bookings" fields into a ScheduleV2 and a BookingV2 list through Gson
 * DTOs. When Result differs, or a key is missing, the exception is printed and the schedule and
 * booking list stay null.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model.parser;

import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.BookingV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.ScheduleV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.dto.BookingDtoV2;
import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.dto.ScheduleDtoV2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBookingParser {

    private String result;
    private List<BookingDtoV2> bookingDtoList;
    private List<BookingV2> bookingList;
    private ScheduleDtoV2 scheduleDto;
    private ScheduleV2 schedule;

    public GetBookingParser(JSONObject jsonObject) {
        try {
            // "d" is read before "Result", so a response without "d" leaves result null as well.
            JSONObject dFatherJsonObject = jsonObject.getJSONObject("d");
            result = jsonObject.getString("Result");
            if (result.equals("0")) {
                String scheduleString = dFatherJsonObject.getString("schedule");
                // getString returns the text of a nested object or array here, and Gson parses
                // that text.
                String bookingListString = dFatherJsonObject.getString("bookings");
                initializeSchedule(scheduleString);
                initializeBookingList(bookingListString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initializeSchedule(String scheduleString) {
        Gson gson = new Gson();
        Type scheduleType = new TypeToken<ScheduleDtoV2>() {
        }.getType();
        scheduleDto = gson.fromJson(scheduleString, scheduleType);
        parseToScheduleModel();
    }

    private void initializeBookingList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<BookingDtoV2>>() {
        }.getType();
        bookingDtoList = gson.fromJson(json, listType);
        parseToBookingList();
    }

    private void parseToScheduleModel() {
        // Copies the schedule id, activity capacity and booking count from the DTO.
        schedule = new ScheduleV2(scheduleDto.getIdSchedule(), scheduleDto.getActivityCapacity(), scheduleDto.getCountBookings());
    }

    private void parseToBookingList() {
        bookingList = new ArrayList<>();
        for (BookingDtoV2 bookingDto : bookingDtoList) {
            // Maps each DTO field by field: booking id, member photo, full name, validated flag
            // and place.
            BookingV2 booking = new BookingV2(bookingDto.getIdBooking(), bookingDto.getPhotoMember(), bookingDto.getFullNameMember(), bookingDto.isValidated(), bookingDto.getPlace());
            bookingList.add(booking);
        }
    }

    public String getResult() {
        return result;
    }

    public List<BookingV2> getBookingList() {
        return bookingList;
    }

    public ScheduleV2 getSchedule() {
        return schedule;
    }
}
