package com.Zaltalin.TgApp.V2.Staff.attendanceV2.model;

import java.io.Serializable;

/**
 * Una clase (sesión) del día tal como la devuelve el servicio de clases del staff (Gson); viaja
 * en el Intent de la pantalla de reservas.
 */
public class LessonV2 implements Serializable {

    private int scheduleId;
    private String name;
    private String startTime;
    private String endTime;
    private int capacity;
    private int bookings;
    private int idEmployee;
    private int idGroup;

    public int getScheduleId() {
        return scheduleId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getBookings() {
        return bookings;
    }

    public int getIdEmployee() {
        return idEmployee;
    }

    public int getIdGroup() {
        return idGroup;
    }
}
