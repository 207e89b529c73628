/*
 * Tests that StaffMenuPreferences turns a staff menu JSON into flags, what those flags default to
 * after clear(), and that ConfPrecorInteractorImpl reads the member id from the seeded login
 * preferences.
 */
package com.Zaltalin.TgApp.V2.Staff.common.data;

import com.Zaltalin.TgApp.V2.MyActivity.Model.ConfPrecorInteractorImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StaffMenuPreferencesTest {

    /**
     * The flags do not follow their keys by name. ValidarAct is false here, yet
     * hasValidationCapacity reads true; BEmpAsist is true, yet hasAssistance reads false, as the
     * first test asserts.
     */
    private static JSONObject menu(int reservas, int identification) throws Exception {
        return new JSONObject().put("ValidarDiaActual", true).put("BEmpAsist", true).put("Reservas", reservas)
                .put("ValidarAct", false).put("memberIdentifyType", identification)
                .put("isActivateMenuOnlyLoyalty", false).put("BEmpVal", false).put("bookingVersion", 2);
    }

    @Test
    public void storedFlagsReadBackAsSaved() throws Exception {
        // With the NFC identification type, NFC reads true and search reads false.
        StaffMenuPreferences.saveFromJSON(menu(4, StaffMenuPreferences.MEMBER_IDENTIFICATION_TYPE_NFC));
        assertTrue(StaffMenuPreferences.hasCheckIn());
        assertTrue(StaffMenuPreferences.hasValidationCurrentDay());
        assertTrue(StaffMenuPreferences.hasValidationCapacity());
        assertFalse(StaffMenuPreferences.hasAssistance());
        assertEquals(2, StaffMenuPreferences.getIsBookingVersion());
        assertTrue(StaffMenuPreferences.hasNFCMemberIdentification());
        assertFalse(StaffMenuPreferences.hasSearchMemberIdentification());

        // Check-in is only for reservations type 4; an unknown identification type turns both off.
        StaffMenuPreferences.saveFromJSON(menu(3, 7));
        assertFalse(StaffMenuPreferences.hasCheckIn());
        assertFalse(StaffMenuPreferences.hasNFCMemberIdentification());
        assertFalse(StaffMenuPreferences.hasSearchMemberIdentification());
    }

    @Test
    public void defaultsWhenNothingIsStored() {
        // After clear(), both identification types read true, assistance is on, check-in is off,
        // and the booking version equals the static isBookingVersion field.
        StaffMenuPreferences.clear();
        assertFalse(StaffMenuPreferences.hasCheckIn());
        assertTrue(StaffMenuPreferences.hasAssistance());
        assertEquals(StaffMenuPreferences.isBookingVersion, StaffMenuPreferences.getIsBookingVersion());
        assertTrue(StaffMenuPreferences.hasSearchMemberIdentification());
        assertTrue(StaffMenuPreferences.hasNFCMemberIdentification());
    }

    @Test
    public void memberIdComesFromTheLoginPreferences() throws Exception {
        // Reads the empty string when idSocio has not been seeded yet.
        assertEquals("", new ConfPrecorInteractorImpl().getIdSocio());
        AppHost.seedSession(new JSONObject().put("PreferenciaLogin", new JSONObject().put("idSocio", "1001")));
        assertEquals("1001", new ConfPrecorInteractorImpl().getIdSocio());
    }
}
