/*
 * Read-only holder for the staff login response. The class has no setters and no constructor that
 * takes values, so only reflection-based parsing fills its fields, and a key missing from the JSON
 * leaves its field at 0, false or null. Each field name must match its response key for this to
 * work.
 */
package com.Zaltalin.TgApp.V2.Login.Data;

/**
 * Datos del empleado que inicia sesión, tal como los devuelve el login de staff (Gson).
 */
public class LoginStaff {

    private int idIdioma;
    private String centro;
    private String foto;
    private String foto1;
    private String nombre;
    private String idChat;
    /**
     * URLPersonal is filled from the key with the same capitalisation, so renaming the field
     * changes which JSON key fills it.
     */
    private String URLPersonal;
    private String loginChat;
    private String passChat;
    private boolean chat;
    private String token;
    private String apellidos;
    private String email;
    private String apodo;
    /**
     * id, sexo and idCentro are ints, so a missing key reads as 0 rather than as an absent value.
     */
    private int id;
    private int sexo;
    private int idCentro;
    private String baseURL;
    private int tiempoModalAcceso;

    public int getIdIdioma() {
        return idIdioma;
    }

    public String getCentro() {
        return centro;
    }

    public String getFoto() {
        return foto;
    }

    public String getFoto1() {
        return foto1;
    }

    public String getNombre() {
        return nombre;
    }

    public String getIdChat() {
        return idChat;
    }

    public String getURLPersonal() {
        return URLPersonal;
    }

    public String getLoginChat() {
        return loginChat;
    }

    public String getPassChat() {
        return passChat;
    }

    public boolean isChat() {
        return chat;
    }

    public String getToken() {
        return token;
    }

    public String getApellidos() {
        return apellidos;
    }

    public String getEmail() {
        return email;
    }

    public String getApodo() {
        return apodo;
    }

    public int getId() {
        return id;
    }

    public int getSexo() {
        return sexo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public int getTiempoModalAcceso() {
        return tiempoModalAcceso;
    }
}
