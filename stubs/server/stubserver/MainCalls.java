/*
 * Stand-in for the main screen's calls of the members server (menu permissions, user info for
 * the menu header, external apps and an app's scheme, the Gofitplus link, profile photos) and
 * for the EVO logout. State: the "main" key of data.json (centres' menus, members' user info and
 * pending survey of a type, external apps, photos, open EVO sessions), with the shared members
 * list, the home tab's chat flags and the loyalty surveys.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainCalls {

    public static void register(final StubServer server) {
        server.route("GET", "/members/([^/]+)/menu-permissions", req -> {
            JSONObject member = UserTabCalls.owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            JSONObject centre = centre(server, member);
            JSONObject home = server.state.getJSONObject("userTab").getJSONObject("homes").getJSONObject(member.getString("idSocio"));
            return StubServer.Response.json(new JSONObject(centre.getJSONObject("menu").toString())
                    .put("chatSocios", home.getBoolean("chatSocios"))
                    .put("streamingChannel", centre.optString("streamingChannel"))
                    .put("custom", centre.getJSONObject("custom")));
        });
        server.route("GET", "/members/([^/]+)/user-info", req -> {
            JSONObject member = UserTabCalls.owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            return StubServer.Response.json(userInfo(server, member));
        });
        server.route("GET", "/members/([^/]+)/external-apps/([^/]+)", req -> {
            JSONObject member = UserTabCalls.owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            JSONObject app = externalApp(server, member, req.group(2));
            if (app == null) {
                return StubServer.Response.error(404, "Esta app no está disponible en tu centro");
            }
            return StubServer.Response.json(new JSONObject().put("scheme", app.getString("packageName"))
                    .put("schemeGooglePlay", "https://play.google.com/store/apps/details?id=" + app.getString("packageName")));
        });
        server.route("GET", "/members/([^/]+)/gofitplus", req -> {
            JSONObject member = UserTabCalls.owner(server, req);
            if (member == null) {
                return StubServer.Response.error(401, "Sesión no válida");
            }
            String url = centre(server, member).optString("gofitplusUrl");
            if (url.isEmpty()) {
                return StubServer.Response.error(404, "Gofitplus no está disponible en tu centro");
            }
            return StubServer.Response.json(new JSONObject().put("url", url + "?idSocio=" + member.getString("idSocio")));
        });
        server.route("GET", "/images/profile/([^/]+)\\.bmp", req -> {
            String color = main(server).getJSONObject("photos").optString(req.group(1));
            if (color.isEmpty()) {
                return StubServer.Response.error(404, "Sin foto");
            }
            return StubServer.Response.json(UserTabCalls.bitmap(color));
        });
        server.route("POST", "/evo/logout", req -> {
            JSONArray sessions = main(server).getJSONArray("evoSessions");
            for (int i = 0; i < sessions.length(); i++) {
                if (sessions.getString(i).equals(req.query.get("token"))) {
                    sessions.remove(i);
                    return StubServer.Response.json(new JSONObject().put("logout", true));
                }
            }
            return StubServer.Response.error(401, "Sesión de EVO no válida");
        });
    }

    private static JSONObject main(StubServer server) throws Exception {
        return server.state.getJSONObject("main");
    }

    private static JSONObject centre(StubServer server, JSONObject member) throws Exception {
        return main(server).getJSONObject("centres").getJSONObject(String.valueOf(member.getInt("idCentro")));
    }

    /** One of the external apps that the member's centre offers, else null. */
    private static JSONObject externalApp(StubServer server, JSONObject member, String apiId) throws Exception {
        JSONArray offered = centre(server, member).getJSONArray("externalApps");
        for (int i = 0; i < offered.length(); i++) {
            JSONObject app = main(server).getJSONObject("externalApps").optJSONObject(offered.getString(i));
            if (offered.getString(i).equals(apiId) && app != null) {
                return app;
            }
        }
        return null;
    }

    private static JSONObject userInfo(StubServer server, JSONObject member) throws Exception {
        String idSocio = member.getString("idSocio");
        JSONObject user = main(server).getJSONObject("users").getJSONObject(idSocio);
        JSONObject socio = server.state.getJSONObject("userTab").getJSONObject("homes").getJSONObject(idSocio).getJSONObject("socio");

        JSONArray apps = new JSONArray();
        JSONArray offered = centre(server, member).getJSONArray("externalApps");
        for (int i = 0; i < offered.length(); i++) {
            apps.put(new JSONObject().put("apiId", offered.getString(i))
                    .put("nombre", main(server).getJSONObject("externalApps").getJSONObject(offered.getString(i)).getString("nombre")));
        }

        boolean hasPhoto = main(server).getJSONObject("photos").has(idSocio);
        return new JSONObject()
                .put("nombre", member.getString("nombre"))
                .put("apellidos", member.getString("apellidos"))
                .put("fotoURL", hasPhoto ? "http://localhost:" + StubServer.PORT + "/images/profile/" + idSocio + ".bmp" : "")
                .put("telefono", user.getString("telefono"))
                .put("sexo", socio.getString("sexo"))
                .put("chat", user.optJSONObject("chat"))
                .put("encuestaPendiente", user.optJSONObject("encuestaPendiente"))
                .put("unidades", user.getJSONObject("unidades"))
                .put("codigoQR", user.getString("codigoQR"))
                .put("encuestaFidelizacionPendiente",
                        LoyaltySurveyCalls.pendingSurvey(server.state.getJSONObject("loyaltySurveys"), idSocio) != null)
                .put("appsExternas", apps);
    }
}
