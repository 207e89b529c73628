package com.Zaltalin.TgApp.V2.Staff.checkingV2.model.dto;

/**
 * La clase de la respuesta de reservas ("schedule", Gson).
 */
public class ScheduleDtoV2 {

    private int idSchedule;
    private int activityCapacity;
    private int countBookings;

    public int getIdSchedule() {
        return idSchedule;
    }

    public int getActivityCapacity() {
        return activityCapacity;
    }

    public int getCountBookings() {
        return countBookings;
    }
}
