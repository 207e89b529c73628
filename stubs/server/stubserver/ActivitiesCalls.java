/*
 * Stand-in for the reservations server's schedule calls and its SignalR booking hub: the day's
 * calendar, the centre's activity groups, a class's numbered seats, booking and cancelling, all
 * computed from data.json's "activities" and the bookings made since. A class on a day has the id
 * scheduleId * DAYS + epoch day. The hub speaks SignalR's JSON hub protocol over WebSocket
 * (Java-WebSocket) on HUB_PORT; the app's hub URL on the reservations server redirects the
 * WebSocket request there. On connecting the hub tells the client its connection id
 * ("OnConnectedAsync"), and the result of a booking or cancel goes to the connection id that the
 * request carried: "ScheduleBookingBooked", "ScheduleBookingCanceled" or "ScheduleBookingError"
 * with the refusal's message.
 */
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ActivitiesCalls {

    public static final int HUB_PORT = 8090;
    private static final long DAYS = 100000;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final String RS = "\u001e";
    private static BookingHub hub;

    private interface MemberCall {
        StubServer.Response handle(StubServer.Request req, JSONObject area, String idSocio) throws Exception;
    }

    public static void register(StubServer server) {
        hub = new BookingHub();
        hub.start();
        route(server, "GET", "/reservas/calendar", ActivitiesCalls::calendar);
        route(server, "GET", "/reservas/activitygroups", ActivitiesCalls::groups);
        route(server, "GET", "/reservas/schedules/(\\d+)/places", ActivitiesCalls::places);
        route(server, "POST", "/reservas/bookings", ActivitiesCalls::book);
        route(server, "POST", "/reservas/bookings/cancel", ActivitiesCalls::cancel);
        route(server, "GET", "/reservas/hubs/booking",
                (req, area, idSocio) -> StubServer.Response.redirect("http://localhost:" + HUB_PORT + "/hubs/booking"));
    }

    /** Every call needs a signed-in member. */
    private static void route(StubServer server, String method, String path, MemberCall call) {
        server.route(method, path, req -> {
            JSONObject member = server.member(req);
            return member == null ? StubServer.Response.error(401, "Tu sesión ha caducado, vuelve a entrar")
                    : call.handle(req, server.state.getJSONObject("activities"), member.getString("idSocio"));
        });
    }

    private static StubServer.Response calendar(StubServer.Request req, JSONObject area, String idSocio) throws JSONException {
        LocalDate start = LocalDate.parse(req.query.get("start"), DAY);
        LocalDate end = LocalDate.parse(req.query.get("end"), DAY);
        JSONArray items = new JSONArray();
        for (LocalDate date = start; !date.isAfter(end); date = date.plusDays(1)) {
            JSONArray schedules = area.getJSONArray("schedules");
            for (int i = 0; i < schedules.length(); i++) {
                JSONObject schedule = schedules.getJSONObject(i);
                if (published(area, schedule, date)) {
                    long id = schedule.getLong("id") * DAYS + date.toEpochDay();
                    int state = state(schedule, date, taken(area, schedule, id), idSocio);
                    items.put(new JSONObject(schedule.toString()).put("id", id)
                            .put("capacityAssistant", schedule.getInt("capacity"))
                            .put("bookingState", state)
                            .put("bookingStateText", area.getJSONObject("stateTexts").getString(String.valueOf(state))));
                }
            }
        }
        return StubServer.Response.json(new JSONObject().put("permission", area.getJSONObject("permission")).put("schedules", items));
    }

    private static StubServer.Response groups(StubServer.Request req, JSONObject area, String idSocio) throws JSONException {
        JSONArray groups = area.getJSONArray("groups");
        JSONArray out = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            out.put(new JSONObject().put("activityGroupCenterBasic", new JSONObject().put("id", group.getInt("id")))
                    .put("activitiesGroupTranslate", new JSONArray().put(new JSONObject().put("translate", group.getString("name")))));
        }
        return StubServer.Response.json(out);
    }

    private static StubServer.Response places(StubServer.Request req, JSONObject area, String idSocio) throws JSONException {
        long id = Long.parseLong(req.group(1));
        JSONObject schedule = schedule(area, id);
        if (schedule == null || !schedule.getJSONObject("bookingInfo").optBoolean("numberedSeat")) {
            return StubServer.Response.error(404, "Esta clase no tiene plazas numeradas");
        }
        List<JSONObject> taken = taken(area, schedule, id);
        int seatByRow = schedule.getJSONObject("bookingInfo").getInt("seatByRow");
        JSONArray rows = new JSONArray();
        JSONArray row = null;
        for (int seat = 1; seat <= schedule.getInt("capacity"); seat++) {
            if ((seat - 1) % seatByRow == 0) {
                row = new JSONArray();
                rows.put(row);
            }
            JSONObject booking = bookingOfSeat(taken, seat);
            int state = booking == null ? 0 : idSocio.equals(booking.optString("idSocio")) ? 2 : 1;
            row.put(new JSONObject().put("seat", seat).put("state", state));
        }
        return StubServer.Response.json(rows);
    }

    private static StubServer.Response book(StubServer.Request req, JSONObject area, String idSocio) throws JSONException {
        JSONObject body = req.json();
        long id = body.getLong("idSchedule");
        JSONObject schedule = schedule(area, id);
        if (schedule == null) return StubServer.Response.error(404, "Clase no encontrada");
        List<JSONObject> taken = taken(area, schedule, id);
        int state = state(schedule, LocalDate.ofEpochDay(id % DAYS), taken, idSocio);
        boolean numbered = schedule.getJSONObject("bookingInfo").optBoolean("numberedSeat");
        int seat = numbered ? body.optInt("seat") : 0;
        String refusal = null;
        if (state == 3) refusal = "Ya tienes una reserva en esta clase";
        else if (state == 2) refusal = "La clase está completa";
        else if (state != 1) refusal = "Esta clase no admite reservas";
        else if (numbered && (seat < 1 || seat > schedule.getInt("capacity"))) refusal = "Elige una plaza";
        else if (numbered && bookingOfSeat(taken, seat) != null) refusal = "La plaza " + seat + " ya está ocupada";

        // The request is accepted; its result goes to the hub connection it names.
        if (refusal != null) {
            hub.push(body.optString("connectionId"), "ScheduleBookingError", new JSONObject().put("msg", refusal));
        } else {
            area.getJSONArray("bookings").put(new JSONObject().put("idSchedule", id).put("idSocio", idSocio).put("seat", seat));
            hub.push(body.optString("connectionId"), "ScheduleBookingBooked");
        }
        return StubServer.Response.json(new JSONObject());
    }

    private static StubServer.Response cancel(StubServer.Request req, JSONObject area, String idSocio) throws JSONException {
        JSONObject body = req.json();
        JSONArray bookings = area.getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            if (booking.getLong("idSchedule") == body.getLong("idSchedule") && booking.getString("idSocio").equals(idSocio)) {
                bookings.remove(i);
                hub.push(body.optString("connectionId"), "ScheduleBookingCanceled");
                return StubServer.Response.json(new JSONObject());
            }
        }
        hub.push(body.optString("connectionId"), "ScheduleBookingError", new JSONObject().put("msg", "No tienes reserva en esta clase"));
        return StubServer.Response.json(new JSONObject());
    }

    /**
     * Whether the class runs that day of the week, on a day the centre has published: up to
     * "publishedDays" ahead of today.
     */
    private static boolean published(JSONObject area, JSONObject schedule, LocalDate date) throws JSONException {
        JSONArray days = schedule.getJSONArray("days");
        for (int i = 0; i < days.length(); i++) {
            if (days.getInt(i) == date.getDayOfWeek().getValue()) {
                return !date.isAfter(LocalDate.now().plusDays(area.getInt("publishedDays")));
            }
        }
        return false;
    }

    private static JSONObject schedule(JSONObject area, long id) throws JSONException {
        JSONArray schedules = area.getJSONArray("schedules");
        for (int i = 0; i < schedules.length(); i++) {
            if (schedules.getJSONObject(i).getLong("id") == id / DAYS) return schedules.getJSONObject(i);
        }
        return null;
    }

    /**
     * The places taken in a class on a day: the seed's standing bookings of other members
     * ("others", their seats) and the bookings made since.
     */
    private static List<JSONObject> taken(JSONObject area, JSONObject schedule, long id) throws JSONException {
        List<JSONObject> taken = new ArrayList<>();
        JSONArray others = schedule.optJSONArray("others");
        for (int i = 0; others != null && i < others.length(); i++) {
            taken.add(new JSONObject().put("idSocio", "").put("seat", others.getInt(i)));
        }
        JSONArray bookings = area.getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            if (bookings.getJSONObject(i).getLong("idSchedule") == id) taken.add(bookings.getJSONObject(i));
        }
        return taken;
    }

    private static JSONObject bookingOfSeat(List<JSONObject> taken, int seat) {
        for (JSONObject booking : taken) {
            if (booking.optInt("seat") == seat) return booking;
        }
        return null;
    }

    /**
     * 0 without reservation, 3 booked by the member, 11 not available, 4 finished (an earlier
     * day), 2 full, 1 open for booking.
     */
    private static int state(JSONObject schedule, LocalDate date, List<JSONObject> taken, String idSocio) throws JSONException {
        if (!schedule.optBoolean("reservation", true)) return 0;
        for (JSONObject booking : taken) {
            if (idSocio.equals(booking.optString("idSocio"))) return 3;
        }
        if (!schedule.optBoolean("available", true)) return 11;
        if (date.isBefore(LocalDate.now())) return 4;
        return taken.size() >= schedule.getInt("capacity") ? 2 : 1;
    }

    /**
     * The booking hub: one WebSocket per app connection, known by the id it was told.
     */
    static class BookingHub extends WebSocketServer {

        private final Map<String, WebSocket> connections = new ConcurrentHashMap<>();

        BookingHub() {
            super(new InetSocketAddress("localhost", HUB_PORT));
            setReuseAddr(true);
            setDaemon(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            // A real ASP.NET Core SignalR server gives out the connection id in its negotiate
            // response, before the WebSocket opens. This hub makes up a random one only when the
            // socket opens and keeps it as the socket's attachment and as its key in the map. The
            // client learns it only from the OnConnectedAsync invocation sent after the handshake.
            String connectionId = UUID.randomUUID().toString();
            conn.setAttachment(connectionId);
            connections.put(connectionId, conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            if (conn.getAttachment() != null) connections.remove(conn.<String>getAttachment());
        }

        /**
         * ASP.NET Core SignalR sends its own ping to each client on a fixed interval, 15 seconds
         * by default, without waiting for the client. This hub never sends one unasked; it only
         * echoes the pings the client sends.
         */
        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                for (String record : message.split(RS)) {
                    if (record.trim().isEmpty()) continue;
                    JSONObject hubMessage = new JSONObject(record);
                    // The real server checks the protocol name and version in the handshake and
                    // answers one it does not support with an error. This hub treats any record
                    // that has a "protocol" field as a JSON handshake and always gives the empty
                    // success reply.
                    if (hubMessage.has("protocol")) {
                        // Handshake accepted, then the client learns its connection id.
                        conn.send("{}" + RS);
                        send(conn, "OnConnectedAsync", conn.<String>getAttachment());
                    } else if (hubMessage.optInt("type") == 6) {
                        // A keep-alive ping is answered, so the client's server timeout restarts.
                        conn.send("{\"type\":6}" + RS);
                    } else if (hubMessage.optInt("type") == 7) {
                        conn.close();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            onMessage(conn, StandardCharsets.UTF_8.decode(message).toString());
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            e.printStackTrace();
        }

        @Override
        public void onStart() {
        }

        void push(String connectionId, String target, Object... arguments) throws JSONException {
            WebSocket conn = connections.get(connectionId);
            if (conn != null && conn.isOpen()) send(conn, target, arguments);
        }

        private static void send(WebSocket conn, String target, Object... arguments) throws JSONException {
            JSONArray args = new JSONArray();
            for (Object argument : arguments) {
                args.put(argument);
            }
            conn.send(new JSONObject().put("type", 1).put("target", target).put("arguments", args) + RS);
        }
    }
}
