/*
 * Unit tests for GetBookingParser, which reads an answer made of a Result code and a d object.
 * Result "0" fills the schedule and the booking list from d; any other code leaves both null while
 * still exposing the code.
 */
package com.Zaltalin.TgApp.V2.Staff.checkingV2.model.parser;

import com.Zaltalin.TgApp.V2.Staff.checkingV2.model.BookingV2;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GetBookingParserTest {

    /**
     * schedule and bookings are JSON encoded as strings inside d, not nested objects, so the
     * parser has to decode them itself.
     */
    private static JSONObject answer(String result) throws Exception {
        return new JSONObject().put("Result", result).put("d", new JSONObject()
                .put("schedule", "{\"idSchedule\":7,\"activityCapacity\":12,\"countBookings\":2}")
                .put("bookings", "[{\"idBooking\":31,\"fullNameMember\":\"Ana López\",\"validated\":true,\"place\":4},"
                        + "{\"idBooking\":32,\"fullNameMember\":\"Bruno Sanz\",\"validated\":false,\"place\":5}]"));
    }

    @Test
    public void resultZeroReadsScheduleAndBookings() throws Exception {
        GetBookingParser parser = new GetBookingParser(answer("0"));
        assertEquals("0", parser.getResult());
        assertEquals(7, parser.getSchedule().getId());
        assertEquals(12, parser.getSchedule().getCapacity());
        assertEquals(2, parser.getSchedule().getBookings());
        // Index 1 is Bruno: id 32, not validated, place 5. Index 0, Ana, is validated, which shows
        // the flag is read per booking.
        BookingV2 second = parser.getBookingList().get(1);
        assertEquals(32, second.getId());
        assertEquals("Bruno Sanz", second.getName());
        assertFalse(second.isValidated());
        assertEquals(5, second.getPlace());
        assertTrue(parser.getBookingList().get(0).isValidated());
    }

    @Test
    public void anotherResultReadsNothingElse() throws Exception {
        // "2" stands for any non-zero result.
        GetBookingParser parser = new GetBookingParser(answer("2"));
        assertEquals("2", parser.getResult());
        assertNull(parser.getSchedule());
        assertNull(parser.getBookingList());
    }
}
