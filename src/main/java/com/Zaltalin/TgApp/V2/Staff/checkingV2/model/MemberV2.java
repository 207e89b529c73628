package com.Zaltalin.TgApp.V2.Staff.checkingV2.model;

import com.google.gson.annotations.SerializedName;

/**
 * Un socio de la búsqueda por nombre ("Socios" de la respuesta, Gson).
 */
public class MemberV2 {

    @SerializedName("IdSocio")
    private int id;
    @SerializedName("Nombre")
    private String name;
    @SerializedName("Apellidos")
    private String lastName;

    public int getId() {
        return id;
    }

    public String getFullName() {
        return name + " " + lastName;
    }
}
