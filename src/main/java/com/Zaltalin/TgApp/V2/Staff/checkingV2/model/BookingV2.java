package com.Zaltalin.TgApp.V2.Staff.checkingV2.model;

/**
 * Una reserva de la clase, con el nombre completo del socio y si su asistencia está validada.
 */
public class BookingV2 {

    private int id;
    private String photo;
    private String name;
    private boolean validated;
    private int place;

    public BookingV2(int id, String photo, String name, boolean validated, int place) {
        this.id = id;
        this.photo = photo;
        this.name = name;
        this.validated = validated;
        this.place = place;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isValidated() {
        return validated;
    }

    public int getPlace() {
        return place;
    }
}
