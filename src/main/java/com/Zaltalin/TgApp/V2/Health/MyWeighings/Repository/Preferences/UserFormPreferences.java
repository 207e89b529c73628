/*
 * Static access to the "InfoUserForm" preference file, which holds the user form answers plus the
 * form recorded and synchronization flags. Each write opens an editor and commits synchronously;
 * each read fetches the file again from the application context, so it sees the latest commit.
 * When nothing is stored, man and normal activity read true, woman and sport false, age and height
 * "0", and both flags false. Age and height are kept as strings just as given.
 */
package com.Zaltalin.TgApp.V2.Health.MyWeighings.Repository.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

public class UserFormPreferences {

    public static final String INFO_USER_FORM_KEY = "InfoUserForm";
    public static final String GENDER_MAN_KEY = "GENDER_MAN";
    public static final String GENDER_WOMMAN_KEY = "GENDER_WOMMAN";
    public static final String AGE_KEY = "AGE";
    public static final String HEIGHT_KEY = "HEIGHT";
    public static final String NORMAL_ACTIVITY_TYPE_KEY = "NORMAL_ACTIVITY_TYPE";
    /**
     * The stored key string differs from the constant name; changing it would make values already
     * saved under the old key unreadable.
     */
    public static final String SPORT_ACTIVITY_TYPE_KEY = "SPORT_ACITIVITY_TYPE";
    public static final String USER_FORM_RECORDED_KEY = "USER_FORM_RECORDED";
    public static final String SYNCHRONIZATION_KEY = "SYNCHRONIZATION";

    private static final boolean userFormRecordedDefaultValue = false;
    private static final boolean synchronizationDefaultValue = false;

    /**
     * All six answers go into one editor and commit together. Nothing here checks that each pair
     * has exactly one true value; callers supply that. The recorded flag is set separately through
     * setUserFormRecorded.
     */
    public static void save(boolean isGenderSelectedMan, boolean isGenderSelectedWomman,
                            String age, String height, boolean isNormalActivityTypeSelected,
                            boolean isSportActivityTypeSelected){
        final SharedPreferences prefsInfoUserForm = ClassApplication
                .getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editorInfoUserForm = prefsInfoUserForm.edit();
        editorInfoUserForm.putBoolean(GENDER_MAN_KEY, isGenderSelectedMan);
        editorInfoUserForm.putBoolean(GENDER_WOMMAN_KEY, isGenderSelectedWomman);
        editorInfoUserForm.putString(AGE_KEY, age);
        editorInfoUserForm.putString(HEIGHT_KEY, height);
        editorInfoUserForm.putBoolean(NORMAL_ACTIVITY_TYPE_KEY, isNormalActivityTypeSelected);
        editorInfoUserForm.putBoolean(SPORT_ACTIVITY_TYPE_KEY, isSportActivityTypeSelected);
        // commit blocks until the file is written; its success result is not used.
        editorInfoUserForm.commit();
    }

    public static void setUserFormRecorded(boolean state) {
        final SharedPreferences prefsInfoUserForm = ClassApplication
                .getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editorInfoUserForm = prefsInfoUserForm.edit();
        editorInfoUserForm.putBoolean(USER_FORM_RECORDED_KEY, state);
        editorInfoUserForm.commit();
    }

    public static void setSynchronization(boolean state){
        final SharedPreferences prefsInfoUserForm = ClassApplication
                .getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editorInfoUserForm = prefsInfoUserForm.edit();
        editorInfoUserForm.putBoolean(SYNCHRONIZATION_KEY, state);
        editorInfoUserForm.commit();
    }

    /**
     * Default true, matching the presenter's initial flags, so a fresh install reads as man.
     */
    public static boolean isGenderSelectedMan(){
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getBoolean(GENDER_MAN_KEY, true);
    }

    public static boolean isGenderSelectedWomman() {
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getBoolean(GENDER_WOMMAN_KEY, false);
    }

    public static String getAge() {
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getString(AGE_KEY, "0");
    }

    /**
     * The "0" default still parses in the presenter's integer conversion.
     */
    public static String getHeight() {
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getString(HEIGHT_KEY, "0");
    }

    public static boolean isNormalActivityType() {
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getBoolean(NORMAL_ACTIVITY_TYPE_KEY, true);
    }

    public static boolean isSportActivityType() {
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getBoolean(SPORT_ACTIVITY_TYPE_KEY, false);
    }

    /**
     * Stays false until setUserFormRecorded(true) is committed.
     */
    public static boolean isUserFormRecorded() {
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getBoolean(USER_FORM_RECORDED_KEY, userFormRecordedDefaultValue);
    }

    public static boolean isSynchronization() {
        return ClassApplication.getContext().getSharedPreferences(INFO_USER_FORM_KEY, Context.MODE_PRIVATE)
                .getBoolean(SYNCHRONIZATION_KEY, synchronizationDefaultValue);
    }
}
