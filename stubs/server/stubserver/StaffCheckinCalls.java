/*
 * Stand-in for the staff check-in calls of the reservations and services servers: the lessons
 * of a day (one schedule per lesson and date, made when a day is first asked for, with the
 * lesson's seeded bookings), the employees and groups of the filter, a lesson's bookings, the
 * member search by name, booking a member into a lesson (a free seat while there is one),
 * validating a booking's attendance and checking a member's QR token against the bookings.
 * State: data.json "staffCheckin"; members are searched there and in the shared "members".
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

class StaffCheckinCalls {

    static void register(final StubServer server) {
        server.route("GET", "/reservas/staff/lessons", req -> {
            JSONObject area = area(server, req);
            if (area == null) {
                return unauthorized();
            }
            String date = req.query.get("date");
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            int isoWeekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            JSONArray lessons = new JSONArray();
            JSONArray timetable = area.getJSONArray("lessons");
            for (int i = 0; i < timetable.length(); i++) {
                JSONObject lesson = timetable.getJSONObject(i);
                if (!contains(lesson.getJSONArray("days"), isoWeekday)) {
                    continue;
                }
                JSONObject schedule = schedule(area, lesson, date);
                lessons.put(new JSONObject()
                        .put("scheduleId", schedule.getInt("id"))
                        .put("name", lesson.getString("name"))
                        .put("startTime", lesson.getString("startTime"))
                        .put("endTime", lesson.getString("endTime"))
                        .put("capacity", lesson.getInt("capacity"))
                        .put("bookings", bookingsOf(area, schedule.getInt("id")).length())
                        .put("idEmployee", lesson.getInt("idEmployee"))
                        .put("idGroup", lesson.getInt("idGroup")));
            }
            return Response.json(lessons);
        });

        server.route("GET", "/reservas/staff/filters", req -> {
            JSONObject area = area(server, req);
            if (area == null) {
                return unauthorized();
            }
            return Response.json(new JSONObject().put("employees", area.getJSONArray("employees"))
                    .put("groups", area.getJSONArray("groups")));
        });

        server.route("GET", "/reservas/staff/schedules/(\\d+)/bookings", req -> {
            JSONObject area = area(server, req);
            if (area == null) {
                return unauthorized();
            }
            if (find(area.getJSONArray("schedules"), "id", req.group(1)) == null) {
                return Response.error(404, "Clase no encontrada");
            }
            JSONArray answer = new JSONArray();
            JSONArray bookings = bookingsOf(area, Integer.parseInt(req.group(1)));
            for (int i = 0; i < bookings.length(); i++) {
                JSONObject booking = bookings.getJSONObject(i);
                JSONObject member = member(server, area, "idSocio", booking.getString("idSocio"));
                answer.put(new JSONObject()
                        .put("bookingMember", new JSONObject().put("id", booking.getInt("id"))
                                .put("dateAttended", booking.opt("dateAttended"))
                                .put("bookedSeat", booking.getInt("seat")))
                        .put("member", new JSONObject().put("photo", member.opt("foto"))
                                .put("name", member.getString("nombre"))
                                .put("lastName", member.getString("apellidos"))));
            }
            return Response.json(answer);
        });

        server.route("POST", "/servicios/staff/members/search", req -> {
            JSONObject area = area(server, req);
            if (area == null) {
                return unauthorized();
            }
            String query = req.json().optString("nombre").toLowerCase(Locale.ROOT);
            JSONArray found = new JSONArray();
            for (JSONArray people : new JSONArray[]{server.state.getJSONArray("members"), area.getJSONArray("members")}) {
                for (int i = 0; i < people.length(); i++) {
                    JSONObject member = people.getJSONObject(i);
                    String fullName = member.getString("nombre") + " " + member.getString("apellidos");
                    if (fullName.toLowerCase(Locale.ROOT).contains(query)) {
                        found.put(new JSONObject().put("IdSocio", Integer.parseInt(member.getString("idSocio")))
                                .put("Nombre", member.getString("nombre")).put("Apellidos", member.getString("apellidos")));
                    }
                }
            }
            // Las respuestas de este servicio llegan dos veces envueltas en "d" como texto JSON.
            String inner = new JSONObject().put("Socios", found).toString();
            String outer = new JSONObject().put("d", inner).toString();
            return Response.json(new JSONObject().put("d", outer));
        });

        server.route("POST", "/reservas/staff/schedules/(\\d+)/book", req -> {
            JSONObject area = area(server, req);
            if (area == null) {
                return unauthorized();
            }
            JSONObject schedule = find(area.getJSONArray("schedules"), "id", req.group(1));
            if (schedule == null) {
                return Response.error(404, "Clase no encontrada");
            }
            String idSocio = req.json().optString("idSocio");
            if (member(server, area, "idSocio", idSocio) == null) {
                return Response.error(404, "Socio desconocido");
            }
            JSONArray bookings = bookingsOf(area, schedule.getInt("id"));
            if (find(bookings, "idSocio", idSocio) != null) {
                return Response.error(409, "El socio ya tiene reserva en esta clase");
            }
            JSONObject lesson = find(area.getJSONArray("lessons"), "id", String.valueOf(schedule.getInt("idLesson")));
            int seat = freeSeat(bookings, lesson.getInt("capacity"));
            if (seat == 0) {
                return Response.error(409, "Clase completa");
            }
            JSONObject booking = book(area, schedule.getInt("id"), idSocio, seat);
            return Response.json(new JSONObject().put("idSchedule", schedule.getInt("id")).put("id", booking.getInt("id")));
        });

        server.route("POST", "/reservas/staff/schedules/(\\d+)/bookings/(\\d+)/validate", req -> {
            JSONObject area = area(server, req);
            if (area == null) {
                return unauthorized();
            }
            JSONObject booking = find(bookingsOf(area, Integer.parseInt(req.group(1))), "id", req.group(2));
            if (booking == null) {
                return Response.error(404, "Reserva no encontrada");
            }
            return validate(booking);
        });

        server.route("POST", "/reservas/staff/schedules/(\\d+)/qr", req -> {
            JSONObject area = area(server, req);
            if (area == null) {
                return unauthorized();
            }
            String token = new JSONObject(req.json().getString("qr")).getString("token");
            JSONObject member = member(server, area, "qrToken", token);
            if (member == null) {
                return Response.error(404, "QR de un socio desconocido");
            }
            JSONObject booking = find(bookingsOf(area, Integer.parseInt(req.group(1))), "idSocio", member.getString("idSocio"));
            if (booking == null) {
                return Response.error(404, "El socio no tiene reserva en esta clase");
            }
            return validate(booking);
        });
    }

    /** The area's state when the request carries a signed-in staff member's token, else null. */
    private static JSONObject area(StubServer server, Request req) throws Exception {
        return server.staff(req) == null ? null : server.state.getJSONObject("staffCheckin");
    }

    private static Response unauthorized() {
        return Response.error(401, "Sesión de empleado no válida");
    }

    private static Response validate(JSONObject booking) throws Exception {
        if (booking.has("dateAttended")) {
            return Response.error(409, "La asistencia ya estaba validada");
        }
        booking.put("dateAttended", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return Response.json(new JSONObject().put("id", booking.getInt("id")));
    }

    /** The lesson's schedule on that date, made with the lesson's seeded bookings the first time. */
    private static JSONObject schedule(JSONObject area, JSONObject lesson, String date) throws Exception {
        JSONArray schedules = area.getJSONArray("schedules");
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject schedule = schedules.getJSONObject(i);
            if (schedule.getString("date").equals(date) && schedule.getInt("idLesson") == lesson.getInt("id")) {
                return schedule;
            }
        }
        JSONObject schedule = new JSONObject().put("id", 100 + schedules.length()).put("date", date)
                .put("idLesson", lesson.getInt("id"));
        schedules.put(schedule);
        JSONArray booked = lesson.getJSONArray("booked");
        for (int i = 0; i < booked.length(); i++) {
            book(area, schedule.getInt("id"), booked.getString(i), i + 1);
        }
        return schedule;
    }

    private static JSONObject book(JSONObject area, int idSchedule, String idSocio, int seat) throws Exception {
        JSONArray bookings = area.getJSONArray("bookings");
        JSONObject booking = new JSONObject().put("id", 1000 + bookings.length()).put("idSchedule", idSchedule)
                .put("idSocio", idSocio).put("seat", seat);
        bookings.put(booking);
        return booking;
    }

    private static JSONArray bookingsOf(JSONObject area, int idSchedule) throws Exception {
        JSONArray all = area.getJSONArray("bookings");
        JSONArray bookings = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("idSchedule") == idSchedule) {
                bookings.put(all.getJSONObject(i));
            }
        }
        return bookings;
    }

    /** The lowest seat no booking holds, or 0 when the lesson is full. */
    private static int freeSeat(JSONArray bookings, int capacity) throws Exception {
        for (int seat = 1; seat <= capacity; seat++) {
            boolean taken = false;
            for (int i = 0; i < bookings.length(); i++) {
                taken |= bookings.getJSONObject(i).getInt("seat") == seat;
            }
            if (!taken) {
                return seat;
            }
        }
        return 0;
    }

    /** The member with that value under the key, among the area's members, then the shared ones. */
    private static JSONObject member(StubServer server, JSONObject area, String key, String value) throws Exception {
        JSONObject member = find(area.getJSONArray("members"), key, value);
        return member != null ? member : find(server.state.getJSONArray("members"), key, value);
    }

    private static JSONObject find(JSONArray items, String key, String value) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (value.equals(items.getJSONObject(i).optString(key))) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean contains(JSONArray values, int value) throws Exception {
        for (int i = 0; i < values.length(); i++) {
            if (values.getInt(i) == value) {
                return true;
            }
        }
        return false;
    }
}
