/*
 * Stand-in for the services server's weighing call (smart scale): POST servicios/socios/pesajes
 * stores the request's "Medida" in the signed-in member's list of weighings, under the state's
 * "weighings" key by member id, numbered in order, and answers with the stored weighing.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class WeighingCalls {

    static void register(StubServer server) {
        server.route("POST", "/servicios/socios/pesajes", req -> {
            JSONObject member = server.member(req);
            if (member == null) {
                return StubServer.Response.error(401, "La sesión ha caducado: vuelve a iniciar sesión");
            }
            JSONObject medida = req.json().getJSONObject("Medida");
            JSONObject weighings = server.state.optJSONObject("weighings");
            if (weighings == null) {
                weighings = new JSONObject();
                server.state.put("weighings", weighings);
            }
            String idMember = member.getString("idSocio");
            JSONArray list = weighings.optJSONArray(idMember);
            if (list == null) {
                list = new JSONArray();
                weighings.put(idMember, list);
            }
            medida.put("IdMedida", list.length() + 1);
            medida.put("IdSocio", idMember);
            list.put(medida);
            return StubServer.Response.json(medida);
        });
    }
}
