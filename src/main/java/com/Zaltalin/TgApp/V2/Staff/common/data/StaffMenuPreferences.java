/*
 * Caches staff menu feature settings, read from a server JSON object, in the private "StaffMenu"
 * SharedPreferences file, and exposes typed getters for them. saveFromJSON reads all eight values
 * before it commits anything. Each getter starts from its default, reads the stored value, and
 * falls back to the default after printing any exception. The stored member identification type
 * drives two derived checks, one for search and one for NFC.
 */
package com.Zaltalin.TgApp.V2.Staff.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Application.ClassApplication;

import org.json.JSONObject;

public class StaffMenuPreferences {
    public static final String PREFS_KEY = "StaffMenu";

    /**
     * Each PREF and JSON key pair holds the same string, but the two are separate constants, so
     * the stored key and the server field can change independently.
     */
    public static final String CAPACITY_VALIDATION_PREF_KEY = "BEmpAsist";
    public static final String CAPACITY_VALIDATION_JSON_KEY = "BEmpAsist";
    public static final boolean CAPACITY_VALIDATION_PREF_DEFAULT = false;

    public static final String CHECKIN_PREF_KEY = "Reservas";
    public static final String CHECKIN_JSON_KEY = "Reservas";
    public static final boolean CHECKIN_PREF_DEFAULT = false;
    /**
     * The server sends check-in as an int, and only this value turns it on. For example, Reservas
     * = 4 stores true, while Reservas = 3 stores false.
     */
    public static final int CHECKIN_VALID_TYPE = 4;

    public static final String VALIDATION_ANY_EMPLOYEE_PREF_KEY = "ValidarAct";
    public static final String VALIDATION_ANY_EMPLOYEE_JSON_KEY = "ValidarAct";
    public static final boolean VALIDATION_ANY_EMPLOYEE_DEFAULT = false;

    public static final String VALIDATION_CURRENT_DAY_PREF_KEY = "ValidarDiaActual";
    public static final String VALIDATION_CURRENT_DAY_JSON_KEY = "ValidarDiaActual";
    public static final boolean VALIDATION_CURRENT_DAY_PREF_DEFAULT = false;

    public static final String MEMBER_IDENTIFICATION_TYPE_PREF_KEY = "memberIdentifyType";
    public static final String MEMBER_IDENTIFICATION_TYPE_JSON_KEY = "memberIdentifyType";
    /**
     * Any stored value other than 0, 1 or 2 makes both hasSearchMemberIdentification and
     * hasNFCMemberIdentification return false.
     */
    public static final int MEMBER_IDENTIFICATION_TYPE_BOTH = 0;
    public static final int MEMBER_IDENTIFICATION_TYPE_SEARCH = 1;
    public static final int MEMBER_IDENTIFICATION_TYPE_NFC = 2;

    /**
     * A single constant serves as both the JSON field name and the preference key.
     */
    public static final String IS_ACTIVATE_MENU_ONLY_LOYALTY_KEY = "isActivateMenuOnlyLoyalty";
    public static final boolean IS_ACTIVATE_MENU_ONLY_LOYALTY_DEFAULT = false;

    public static final String ASSISTANCE_PREF_KEY = "BEmpVal";
    public static final String ASSISTANCE_JSON_KEY = "BEmpVal";
    /**
     * Unlike the other flags, assistance defaults to true when nothing is stored.
     */
    public static final boolean ASSISTANCE_PREF_DEFAULT = true;
    private static final String BOOKING_VERSION_KEY = "bookingVersion";
    /**
     * The default returned by getIsBookingVersion when no booking version is stored or reading
     * fails.
     */
    public static final int isBookingVersion = 1;

// Constructors /////////////////////////////////////

    // Empty

// Methods //////////////////////////////////////////

    public static void saveFromJSON(JSONObject jsonMenu) throws Exception{
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // org.json getBoolean and getInt throw if a key is missing or cannot be coerced. The
        // exception leaves the method before commit, so a partial set of values is never saved.
        edit.putBoolean(VALIDATION_CURRENT_DAY_PREF_KEY, jsonMenu.getBoolean(VALIDATION_CURRENT_DAY_JSON_KEY));
        edit.putBoolean(CAPACITY_VALIDATION_PREF_KEY, jsonMenu.getBoolean(CAPACITY_VALIDATION_JSON_KEY));
        // The int is turned into a boolean here, so hasCheckIn later reads a plain flag rather
        // than the raw type.
        edit.putBoolean(CHECKIN_PREF_KEY, jsonMenu.getInt(CHECKIN_JSON_KEY) == CHECKIN_VALID_TYPE);
        edit.putBoolean(VALIDATION_ANY_EMPLOYEE_PREF_KEY, jsonMenu.getBoolean(VALIDATION_ANY_EMPLOYEE_JSON_KEY));
        edit.putInt(MEMBER_IDENTIFICATION_TYPE_PREF_KEY, jsonMenu.getInt(MEMBER_IDENTIFICATION_TYPE_JSON_KEY));
        edit.putBoolean(IS_ACTIVATE_MENU_ONLY_LOYALTY_KEY, jsonMenu.getBoolean(IS_ACTIVATE_MENU_ONLY_LOYALTY_KEY));
        edit.putBoolean(ASSISTANCE_PREF_KEY, jsonMenu.getBoolean(ASSISTANCE_JSON_KEY));
        edit.putInt(BOOKING_VERSION_KEY,jsonMenu.getInt(BOOKING_VERSION_KEY));

        // Runs only after all eight reads succeed, and writes synchronously.
        edit.commit();
    }

    public static void clear() {
        try {
            //clear shared preferences
            SharedPreferences prefsInfoMenu = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            // Removes every key, so each getter then returns its declared default. Errors are
            // printed and swallowed.
            prefsInfoMenu.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasValidationCurrentDay() {
        boolean validationCurrentDayFlag = VALIDATION_CURRENT_DAY_PREF_DEFAULT;

        try {
            // The default is passed both to getBoolean for a missing key and to the local's
            // initial value, so a missing key and a thrown exception give the same result.
            validationCurrentDayFlag = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getBoolean(VALIDATION_CURRENT_DAY_PREF_KEY, VALIDATION_CURRENT_DAY_PREF_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return validationCurrentDayFlag;
    }

    public static boolean hasValidationCapacity() {
        boolean validationCapacityFlag = CAPACITY_VALIDATION_PREF_DEFAULT;

        try {
            validationCapacityFlag = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getBoolean(CAPACITY_VALIDATION_PREF_KEY, CAPACITY_VALIDATION_PREF_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return validationCapacityFlag;
    }

    public static boolean hasCheckIn() {
        boolean checkInFlag = CHECKIN_PREF_DEFAULT;

        try {
            checkInFlag = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getBoolean(CHECKIN_PREF_KEY, CHECKIN_PREF_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checkInFlag;
    }

    public static boolean hasValidationAnyEmployee() {
        boolean validationAnyEmployeeFlag = VALIDATION_ANY_EMPLOYEE_DEFAULT;

        try {
            validationAnyEmployeeFlag = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getBoolean(VALIDATION_ANY_EMPLOYEE_PREF_KEY, VALIDATION_ANY_EMPLOYEE_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return validationAnyEmployeeFlag;
    }

    public static int getMemberIdentificationType() {
        // Starting from BOTH means a read failure enables both identification methods.
        int memberIdentificationType = MEMBER_IDENTIFICATION_TYPE_BOTH;

        try {
            memberIdentificationType = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getInt(MEMBER_IDENTIFICATION_TYPE_PREF_KEY, MEMBER_IDENTIFICATION_TYPE_BOTH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memberIdentificationType;
    }

    public static boolean hasSearchMemberIdentification() {
        int memberIdentificationType = getMemberIdentificationType();

        // Traced values: stored 1 gives true here and false in hasNFCMemberIdentification, 2 gives
        // the reverse, and 0 or an unset key gives true in both.
        if (memberIdentificationType == MEMBER_IDENTIFICATION_TYPE_BOTH || memberIdentificationType == MEMBER_IDENTIFICATION_TYPE_SEARCH) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasNFCMemberIdentification() {
        int memberIdentificationType = getMemberIdentificationType();

        // Reads the type again through getMemberIdentificationType, so it shares that method's
        // default of BOTH.
        if (memberIdentificationType == MEMBER_IDENTIFICATION_TYPE_BOTH || memberIdentificationType == MEMBER_IDENTIFICATION_TYPE_NFC) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasIsActivateMenuOnlyLoyalty() {
        boolean isActivateMenuOnlyLoyaltyFlag = IS_ACTIVATE_MENU_ONLY_LOYALTY_DEFAULT;

        try {
            isActivateMenuOnlyLoyaltyFlag = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getBoolean(IS_ACTIVATE_MENU_ONLY_LOYALTY_KEY, IS_ACTIVATE_MENU_ONLY_LOYALTY_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isActivateMenuOnlyLoyaltyFlag;
    }

    public static boolean hasAssistance() {
        boolean assistance = ASSISTANCE_PREF_DEFAULT;

        try {
            // Returns true when the key is unset, so assistance counts as enabled until
            // saveFromJSON stores false.
            assistance = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).getBoolean(ASSISTANCE_PREF_KEY,ASSISTANCE_PREF_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return assistance;
    }

    public static int getIsBookingVersion(){
        int bookingVersion = isBookingVersion;
        try{
             // Returns 1 until saveFromJSON has stored the server's bookingVersion.
             bookingVersion = ClassApplication.getContext().getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
                    .getInt(BOOKING_VERSION_KEY, isBookingVersion);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bookingVersion;
    }
}
