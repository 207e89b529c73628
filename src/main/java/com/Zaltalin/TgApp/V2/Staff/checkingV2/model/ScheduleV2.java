/*
 * Immutable value holding a schedule's id, its capacity and its number of bookings.
 * BookingInteractorV2 builds it with id 0, and GetBookingParser builds it from the schedule DTO.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model;

public class ScheduleV2 {

    private int id;

    private int capacity;

    private int bookings;

    public ScheduleV2(int id, int capacity, int bookings) {
        this.id = id;
        this.capacity = capacity;
        this.bookings = bookings;
    }

    public int getId() {
        return id;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getBookings() {
        return bookings;
    }

}
