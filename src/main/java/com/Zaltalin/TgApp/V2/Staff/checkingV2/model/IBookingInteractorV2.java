/*
 * Declares the operations behind the booking screen, each reporting back through a
 * BookingRequestListener. Every network operation has a matching cancel method, and the list
 * filtering, the capacity setter and the current-day check are plain calls with no listener.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model;

import java.util.List;

/**
 * Reservas de una clase para el check-in del staff: lista, búsqueda de socios, reserva y
 * validación de la asistencia.
 */
public interface IBookingInteractorV2 {

    /**
     * Each success callback fits one operation, while onError and onGetMemberError carry the
     * failures.
     */
    interface BookingRequestListener {
        void onSuccessGetBookingList(List<BookingV2> bookingList, ScheduleV2 schedule);

        void onSuccessNewValidatedBooking();

        void onSuccessValidatedBooking();

        void onError(String message);

        void onSuccessGetMembersList(List<MemberV2> memberList);

        void onGetMemberError();
    }

    void setCapacity(int capacity);

    List<BookingV2> filterBooking(String queryName);

    boolean hasValidationOnlyCurrentDay();

    void getBookingList(BookingRequestListener listener, int idSchedule);

    void cancelGetBookingsSchedules();

    void getMemberList(BookingRequestListener listener, String queryName);

    void cancelGetMemberList();

    void validateBooking(BookingRequestListener listener, int idSchedule, int idBooking);

    void cancelValidateBooking();

    void bookingActivity(BookingRequestListener listener, int idSchedule, int idMember);

    void cancelBookingActivity();
}
