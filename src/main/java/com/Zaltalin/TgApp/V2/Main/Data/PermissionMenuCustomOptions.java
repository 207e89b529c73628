/*
 * Holds the ten visibility flags of the center's custom-app menu, which the interactor fills from
 * a menu-permissions response and then passes to its listener. Every field is a primitive boolean,
 * so a new instance starts with all options hidden until the matching setter is called with true.
 * Each getter returns what its setter last stored, with no checks and no shared state.
 */
package com.Zaltalin.TgApp.V2.Main.Data;

/**
 * Opciones del menú de la app personalizada del centro que se muestran; las que no se fijan quedan ocultas.
 */
public class PermissionMenuCustomOptions {

    /**
     * The fields keep the "get" prefix, so the accessors are named isGetX and setGetX; renaming a
     * field means renaming both accessors and every interactor call that uses them.
     */
    private boolean getInitCustom;
    private boolean getKnowUsCustom;
    private boolean getActivitiesCustom;
    private boolean getNewsCustom;
    private boolean getPromotionsCustom;
    private boolean getClubCustom;
    private boolean getContactCustom;
    private boolean getNotificationsCustom;
    /**
     * Filled from the "reservations" key of the nested "custom" object, not from the main side
     * menu's reservations flag.
     */
    private boolean getReservationsCustom;
    /**
     * Unlike the other nine flags, this one is read from the top-level "gofitplus" key of the
     * response rather than from inside the "custom" object.
     */
    private boolean getGofitplus;

    public boolean isGetInitCustom() {
        return getInitCustom;
    }

    public void setGetInitCustom(boolean getInitCustom) {
        this.getInitCustom = getInitCustom;
    }

    public boolean isGetKnowUsCustom() {
        return getKnowUsCustom;
    }

    public void setGetKnowUsCustom(boolean getKnowUsCustom) {
        this.getKnowUsCustom = getKnowUsCustom;
    }

    public boolean isGetActivitiesCustom() {
        return getActivitiesCustom;
    }

    public void setGetActivitiesCustom(boolean getActivitiesCustom) {
        this.getActivitiesCustom = getActivitiesCustom;
    }

    public boolean isGetNewsCustom() {
        return getNewsCustom;
    }

    public void setGetNewsCustom(boolean getNewsCustom) {
        this.getNewsCustom = getNewsCustom;
    }

    public boolean isGetPromotionsCustom() {
        return getPromotionsCustom;
    }

    public void setGetPromotionsCustom(boolean getPromotionsCustom) {
        this.getPromotionsCustom = getPromotionsCustom;
    }

    public boolean isGetClubCustom() {
        return getClubCustom;
    }

    public void setGetClubCustom(boolean getClubCustom) {
        this.getClubCustom = getClubCustom;
    }

    public boolean isGetContactCustom() {
        return getContactCustom;
    }

    public void setGetContactCustom(boolean getContactCustom) {
        this.getContactCustom = getContactCustom;
    }

    public boolean isGetNotificationsCustom() {
        return getNotificationsCustom;
    }

    public void setGetNotificationsCustom(boolean getNotificationsCustom) {
        this.getNotificationsCustom = getNotificationsCustom;
    }

    public boolean isGetReservationsCustom() {
        return getReservationsCustom;
    }

    public void setGetReservationsCustom(boolean getReservationsCustom) {
        this.getReservationsCustom = getReservationsCustom;
    }

    /**
     * This getter returns false on any instance whose setter was never called, for example when
     * the response parse stops before reaching the last setter.
     */
    public boolean isGetGofitplus() {
        return getGofitplus;
    }

    public void setGetGofitplus(boolean getGofitplus) {
        this.getGofitplus = getGofitplus;
    }
}
