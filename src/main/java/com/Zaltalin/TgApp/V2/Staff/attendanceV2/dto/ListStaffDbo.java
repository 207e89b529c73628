package com.Zaltalin.TgApp.V2.Staff.attendanceV2.dto;

/**
 * Una opción del filtro de clases: un empleado o un grupo de actividades (Gson).
 */
public class ListStaffDbo {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
