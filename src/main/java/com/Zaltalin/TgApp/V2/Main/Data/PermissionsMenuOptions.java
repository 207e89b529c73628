/*
 * Holds the visibility flags of the side menu for both member and staff sessions in one type. The
 * interactor builds one instance per path: the member path fills the member flags from the server
 * response and from saved preferences, the staff path fills only staff flags plus chat from the
 * staff login, and the EVO-only path sets just the EVO flag. Because every field is a primitive
 * boolean defaulting to false, any flag a path does not set stays hidden, and that is how each
 * path hides the other role's options. Setters and getters pair one to one with no checks.
 */
package com.Zaltalin.TgApp.V2.Main.Data;

/**
 * Opciones del menú lateral que se muestran (socio o staff); las que no se fijan quedan ocultas.
 */
public class PermissionsMenuOptions {

    /**
     * Home, daily training, schedule, calendar, achievements, both reservation kinds, mindfulness,
     * New Me videos and Gofitplus are copied straight from booleans in the member menu response.
     */
    private boolean getHome;
    /**
     * Health comes from a boolean saved in the login preferences, not from the menu response.
     */
    private boolean getHealth;
    /**
     * Chat is the one flag both paths set: staff sessions read the CHAT flag of the staff login,
     * and member sessions read the stored chatSocios value.
     */
    private boolean getChatNotification;
    private boolean getDailyTraining;
    private boolean getSchedule;
    private boolean getCalendar;
    private boolean getAchievements;
    /**
     * Diets, member loyalty points and EVO are derived by comparing saved strings with "true", so
     * a missing value or anything other than exactly "true" leaves them hidden.
     */
    private boolean getDiets;
    private boolean getPointsLoyaltyUser;
    private boolean getReservations;
    /**
     * Secondary reservations have their own flag, with their own type and URL getters on the
     * interactor, separate from the main reservations.
     */
    private boolean getSecundaryReservations;
    /**
     * This is the only flag set on the EVO-only path; on the member path it follows the stored EVO
     * permission.
     */
    private boolean getEvo;
    /**
     * Questionnaires are read from a boolean saved in the login preferences.
     */
    private boolean getMyQuestionnaries;
    private boolean getMindfulness;
    private boolean getNewMeVideos;
    private boolean getGofitplus;
    /**
     * The staff flags start here and the member path leaves them all false; the staff path fills
     * loyalty points, capacity, attendance and check-in from stored staff permissions.
     */
    private boolean getPoinsLoayltyStaff;
    private boolean getTaskStaff;
    private boolean getCapacityStaff;
    private boolean getAttendanceStaff;
    private boolean getCheckinStaff;
    /**
     * The staff path sets training to true for every staff session, without reading any stored
     * permission.
     */
    private boolean getTrainingStaff;

    public boolean isGetHome() {
        return getHome;
    }

    public void setGetHome(boolean getHome) {
        this.getHome = getHome;
    }

    public boolean isGetHealth() {
        return getHealth;
    }

    public void setGetHealth(boolean getHealth) {
        this.getHealth = getHealth;
    }

    public boolean isGetChatNotification() {
        return getChatNotification;
    }

    public void setGetChatNotification(boolean getChatNotification) {
        this.getChatNotification = getChatNotification;
    }

    public boolean isGetDailyTraining() {
        return getDailyTraining;
    }

    public void setGetDailyTraining(boolean getDailyTraining) {
        this.getDailyTraining = getDailyTraining;
    }

    public boolean isGetSchedule() {
        return getSchedule;
    }

    public void setGetSchedule(boolean getSchedule) {
        this.getSchedule = getSchedule;
    }

    public boolean isGetCalendar() {
        return getCalendar;
    }

    public void setGetCalendar(boolean getCalendar) {
        this.getCalendar = getCalendar;
    }

    public boolean isGetAchievements() {
        return getAchievements;
    }

    public void setGetAchievements(boolean getAchievements) {
        this.getAchievements = getAchievements;
    }

    public boolean isGetDiets() {
        return getDiets;
    }

    public void setGetDiets(boolean getDiets) {
        this.getDiets = getDiets;
    }

    public boolean isGetPointsLoyaltyUser() {
        return getPointsLoyaltyUser;
    }

    public void setGetPointsLoyaltyUser(boolean getPointsLoyaltyUser) {
        this.getPointsLoyaltyUser = getPointsLoyaltyUser;
    }

    public boolean isGetReservations() {
        return getReservations;
    }

    public void setGetReservations(boolean getReservations) {
        this.getReservations = getReservations;
    }

    public boolean isGetSecundaryReservations() {
        return getSecundaryReservations;
    }

    public void setGetSecundaryReservations(boolean getSecundaryReservations) {
        this.getSecundaryReservations = getSecundaryReservations;
    }

    public boolean isGetEvo() {
        return getEvo;
    }

    public void setGetEvo(boolean getEvo) {
        this.getEvo = getEvo;
    }

    public boolean isGetMyQuestionnaries() {
        return getMyQuestionnaries;
    }

    public void setGetMyQuestionnaries(boolean getMyQuestionnaries) {
        this.getMyQuestionnaries = getMyQuestionnaries;
    }

    public boolean isGetMindfulness() {
        return getMindfulness;
    }

    public void setGetMindfulness(boolean getMindfulness) {
        this.getMindfulness = getMindfulness;
    }

    public boolean isGetNewMeVideos() {
        return getNewMeVideos;
    }

    public void setGetNewMeVideos(boolean getNewMeVideos) {
        this.getNewMeVideos = getNewMeVideos;
    }

    public boolean isGetGofitplus() {
        return getGofitplus;
    }

    public void setGetGofitplus(boolean getGofitplus) {
        this.getGofitplus = getGofitplus;
    }

    public boolean isGetPoinsLoayltyStaff() {
        return getPoinsLoayltyStaff;
    }

    public void setGetPoinsLoayltyStaff(boolean getPoinsLoayltyStaff) {
        this.getPoinsLoayltyStaff = getPoinsLoayltyStaff;
    }

    public boolean isGetTaskStaff() {
        return getTaskStaff;
    }

    public void setGetTaskStaff(boolean getTaskStaff) {
        this.getTaskStaff = getTaskStaff;
    }

    public boolean isGetCapacityStaff() {
        return getCapacityStaff;
    }

    public void setGetCapacityStaff(boolean getCapacityStaff) {
        this.getCapacityStaff = getCapacityStaff;
    }

    public boolean isGetAttendanceStaff() {
        return getAttendanceStaff;
    }

    public void setGetAttendanceStaff(boolean getAttendanceStaff) {
        this.getAttendanceStaff = getAttendanceStaff;
    }

    public boolean isGetCheckinStaff() {
        return getCheckinStaff;
    }

    public void setGetCheckinStaff(boolean getCheckinStaff) {
        this.getCheckinStaff = getCheckinStaff;
    }

    public boolean isGetTrainingStaff() {
        return getTrainingStaff;
    }

    public void setGetTrainingStaff(boolean getTrainingStaff) {
        this.getTrainingStaff = getTrainingStaff;
    }
}
