/*
 * Stand-in for the member calls of the home and settings tabs: the member's info (services, V1),
 * logout, terms (LOPD) acceptance, notification choice, download of data, ads, health score and
 * the home image. State: data.json's "userTab" (homes and health scores by member id, ads by
 * centre) and the shared members list.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserTabCalls {

    public static void register(final StubServer server) {
        server.route("POST", "/servicios/getInfoUsuario", req -> {
            JSONObject member = server.member(req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            return StubServer.Response.json(wrapV1(infoUsuario(server, member)));
        });
        server.route("POST", "/servicios/logout", req -> {
            JSONObject member = server.member(req);
            if (member != null) {
                member.put("loggedIn", false);
            }
            return StubServer.Response.json(wrapV1(new JSONObject().put("resultado", String.valueOf(member != null))));
        });
        server.route("POST", "/members/([^/]+)/notification-preference", req -> {
            JSONObject member = owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            int want = req.json().getInt("wantPreference");
            home(server, member).put("wantPreference", want);
            return StubServer.Response.json(new JSONObject().put("wantPreference", want));
        });
        server.route("POST", "/members/([^/]+)/lopd", req -> {
            JSONObject member = owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            home(server, member).put("lopdAccepted", req.json().getInt("wantPreference") == 1);
            return StubServer.Response.json(new JSONObject().put("accepted", home(server, member).getBoolean("lopdAccepted")));
        });
        server.route("GET", "/members/([^/]+)/download-my-data", req -> {
            JSONObject member = owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            String email = member.optString("email");
            if (email.isEmpty()) {
                return StubServer.Response.error(409, "El socio no tiene correo electrónico");
            }
            JSONObject request = new JSONObject().put("idSocio", member.getString("idSocio")).put("email", email);
            userTab(server).getJSONArray("downloadRequests").put(request);
            return StubServer.Response.json(request);
        });
        server.route("GET", "/members/([^/]+)/ads", req -> {
            JSONObject member = owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            return StubServer.Response.json(currentAd(server, member.getInt("idCentro"), req.query.get("date")));
        });
        server.route("GET", "/members/([^/]+)/health-score", req -> {
            JSONObject member = owner(server, req);
            JSONObject score = member == null ? null : userTab(server).getJSONObject("healthScores").optJSONObject(member.getString("idSocio"));
            if (score == null) {
                return StubServer.Response.error(member == null ? 401 : 404, member == null ? "Sesión no válida" : "Sin health score");
            }
            return StubServer.Response.json(healthScore(score));
        });
        server.route("GET", "/images/home/([^/]+)\\.bmp", req -> {
            JSONObject home = userTab(server).getJSONObject("homes").optJSONObject(req.group(1));
            if (home == null || !home.has("imageColor")) {
                return StubServer.Response.error(404, "Sin imagen");
            }
            // Volley's image request ignores the content type; the body is the image's bytes.
            return StubServer.Response.json(bitmap(home.getString("imageColor")));
        });
    }

    private static JSONObject userTab(StubServer server) throws Exception {
        return server.state.getJSONObject("userTab");
    }

    static JSONObject home(StubServer server, JSONObject member) throws Exception {
        return userTab(server).getJSONObject("homes").getJSONObject(member.getString("idSocio"));
    }

    /** The member whose token the request carries, when the path's member id is theirs. */
    static JSONObject owner(StubServer server, StubServer.Request req) throws Exception {
        JSONObject member = server.member(req);
        return member != null && member.getString("idSocio").equals(req.group(1)) ? member : null;
    }

    /** The V1 services' answer: a "d" string holding JSON whose own "d" string holds the result. */
    private static JSONObject wrapV1(JSONObject result) throws Exception {
        return new JSONObject().put("d", new JSONObject().put("d", result.toString()).toString());
    }

    private static JSONObject infoUsuario(StubServer server, JSONObject member) throws Exception {
        JSONObject home = home(server, member);
        JSONObject socio = new JSONObject(home.getJSONObject("socio").toString())
                .put("nombre", member.getString("nombre")).put("apellidos", member.getString("apellidos"));
        JSONArray tasks = home.getJSONArray("tasks");
        int done = 0;
        for (int i = 0; i < tasks.length(); i++) {
            done += tasks.getJSONObject(i).getBoolean("done") ? 1 : 0;
        }
        socio.put("totalTasks", tasks.length()).put("totalCompletedTasks", done)
                .put("percentageTasks", tasks.length() == 0 ? 0 : 100 * done / tasks.length());
        JSONArray questionnaires = home.getJSONArray("questionnaires");
        int pending = 0;
        for (int i = 0; i < questionnaires.length(); i++) {
            pending += questionnaires.getJSONObject(i).getBoolean("answered") ? 0 : 1;
        }
        socio.put("numberActiveQuestionnaires", pending);

        JSONObject training = home.getJSONObject("training");
        JSONArray sessions = training.getJSONArray("sessionsKcal");
        int kcal = 0;
        for (int i = 0; i < sessions.length(); i++) {
            kcal += sessions.getInt(i);
        }
        JSONArray options = new JSONArray();
        for (int i = 0; i < home.getJSONArray("optionsWorkout").length(); i++) {
            options.put(new JSONObject().put("idOption", home.getJSONArray("optionsWorkout").getInt(i)));
        }
        return new JSONObject()
                .put("tactilEntrenoSocio", home.getBoolean("tactilEntrenoSocio"))
                .put("chatSocios", home.getBoolean("chatSocios"))
                .put("chatEmpleadosSocios", home.getBoolean("chatEmpleadosSocios"))
                .put("socio", socio)
                .put("infoEntreno", new JSONObject()
                        .put("caloriasConsumidas", String.valueOf(kcal))
                        .put("objetivo", training.getString("objetivo"))
                        .put("idObjetivo", training.getString("idObjetivo"))
                        .put("imagenObjetivoURL", training.getString("imagenObjetivoURL")))
                .put("imageHomeAppUrl", "http://localhost:" + StubServer.PORT + "/images/home/" + member.getString("idSocio") + ".bmp")
                .put("optionsWorkout", options);
    }

    /** The centre's ad in force on the date (the newest one), or an empty object. */
    private static JSONObject currentAd(StubServer server, int idCentro, String date) throws Exception {
        JSONArray ads = userTab(server).getJSONArray("ads");
        JSONObject current = new JSONObject();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            if (ad.getInt("idCentro") == idCentro && date != null && ad.getString("from").compareTo(date) <= 0
                    && ad.getString("to").compareTo(date) >= 0 && ad.getInt("id") > current.optInt("id")) {
                current = new JSONObject().put("id", ad.getInt("id")).put("title", ad.getString("title"))
                        .put("description", ad.getString("description"));
            }
        }
        return current;
    }

    /** The score is the sum of the categories' scores out of the sum of their maximums. */
    private static JSONObject healthScore(JSONObject score) throws Exception {
        JSONArray categories = score.getJSONArray("categories");
        int progress = 0;
        int max = 0;
        for (int i = 0; i < categories.length(); i++) {
            progress += categories.getJSONObject(i).getInt("score");
            max += categories.getJSONObject(i).getInt("max");
        }
        return new JSONObject().put("progress", progress).put("maxScore", max)
                .put("metabolicAge", score.getInt("metabolicAge")).put("biologicalAge", score.getInt("biologicalAge"))
                .put("categories", categories);
    }

    /**
     * A 1x1 BMP of the colour (RRGGBB, each part kept under 0x80), whose bytes are all ASCII so
     * that they pass through the server's text body unchanged.
     */
    static String bitmap(String color) {
        int rgb = Integer.parseInt(color, 16);
        int[] bytes = {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0,
                0, 0, 0, 0, 4, 0, 0, 0, 0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                rgb & 0x7F, (rgb >> 8) & 0x7F, (rgb >> 16) & 0x7F, 0};
        StringBuilder body = new StringBuilder();
        for (int b : bytes) {
            body.append((char) b);
        }
        return body.toString();
    }
}
