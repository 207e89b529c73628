/*
 * Pairs a booking record with its member as two nested objects, following the JSON shape of one
 * entry, and the field names act as the JSON keys. It offers getters only, so a missing nested
 * object leaves its getter returning null, and callers should check before reading it.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model.dto;

/**
 * Una entrada de las reservas de una clase: la reserva y su socio (Gson).
 */
public class BookingsScheduleDtoV3 {

    private BookingMember bookingMember;
    private Member member;

    public BookingMember getBookingMember() {
        return bookingMember;
    }

    public Member getMember() {
        return member;
    }

    /**
     * The booking side of the entry: its id, the attendance date kept as raw text, and the booked
     * seat number.
     */
    public static class BookingMember {
        private int id;
        private String dateAttended;
        private int bookedSeat;

        public int getId() {
            return id;
        }

        public String getDateAttended() {
            return dateAttended;
        }

        public int getBookedSeat() {
            return bookedSeat;
        }
    }

    /**
     * Name and last name are stored apart, and joining them is left to whoever reads them.
     */
    public static class Member {
        private String photo;
        private String name;
        private String lastName;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
