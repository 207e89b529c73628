/*
 * Has no @SerializedName, so each field name must equal its JSON key. It offers getters only, so a
 * key missing from the JSON leaves its field at 0, null or false.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model.dto;

/**
 * Una reserva de la respuesta de reservas ("bookings", Gson).
 */
public class BookingDtoV2 {

    private int idBooking;
    private String photoMember;
    private String fullNameMember;
    private boolean validated;
    private int place;

    public int getIdBooking() {
        return idBooking;
    }

    public String getPhotoMember() {
        return photoMember;
    }

    public String getFullNameMember() {
        return fullNameMember;
    }

    public boolean isValidated() {
        return validated;
    }

    public int getPlace() {
        return place;
    }
}
