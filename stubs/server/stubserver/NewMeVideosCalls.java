/*
 * Stand-in for the services server's NewMe videos call: the video groups of the centre that the
 * request's idCentro header names, as data.json's "newMeVideos" holds them under each centre id.
 * Only a signed-in member gets them.
 */
package stubserver;

import org.json.JSONArray;

public class NewMeVideosCalls {

    static void register(StubServer server) {
        // GET servicios/newme/videos: an array of groups, each with its name and items.
        server.route("GET", "/servicios/newme/videos", req -> {
            if (server.member(req) == null) {
                return StubServer.Response.error(401, "La sesión no es válida");
            }
            JSONArray groups = server.state.getJSONObject("newMeVideos").optJSONArray(String.valueOf(req.header("idCentro")));
            return StubServer.Response.json(groups != null ? groups : new JSONArray());
        });
    }
}
