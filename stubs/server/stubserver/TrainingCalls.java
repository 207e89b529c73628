/*
 * Stands in for the services server's staff training calls, for a signed-in staff member only:
 * the lists of the routine steps (activities, cardio and fitness exercises from data.json's
 * "training" key, the centre's training goals from its "goals" by centre, and the members of the
 * staff member's centre from the shared "members"), the generation of a routine, stored on each
 * chosen member, and the assignment of a goal, which becomes each chosen member's training goal on
 * their home tab.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Response;

public class TrainingCalls {

    static void register(StubServer server) {
        server.route("GET", "/servicios/training/(activities|cardio|fitness|members|goals)", req -> {
            JSONObject staff = server.staff(req);
            if (staff == null) {
                return Response.error(401, "Sesión de empleado no válida");
            }
            if (req.group(1).equals("members")) {
                JSONArray members = new JSONArray();
                for (JSONObject member : centreMembers(server, staff)) {
                    members.put(new JSONObject().put("id", Integer.parseInt(member.getString("idSocio")))
                            .put("nombre", member.getString("nombre") + " " + member.getString("apellidos")));
                }
                return Response.json(members);
            }
            return Response.json(req.group(1).equals("goals") ? goals(server, staff) : training(server).getJSONArray(req.group(1)));
        });
        server.route("POST", "/servicios/training/(generation|assignment)", req -> {
            JSONObject staff = server.staff(req);
            if (staff == null) {
                return Response.error(401, "Sesión de empleado no válida");
            }
            JSONObject body = req.json();
            JSONArray ids = body.optJSONArray("socios");
            List<JSONObject> chosen = new ArrayList<>();
            for (JSONObject member : centreMembers(server, staff)) {
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    if (member.getString("idSocio").equals(String.valueOf(ids.getInt(i)))) {
                        chosen.add(member);
                    }
                }
            }
            if (chosen.isEmpty() || chosen.size() != ids.length()) {
                return Response.error(400, "Elige socios del centro");
            }
            if (req.group(1).equals("generation")) {
                body.remove("socios");
                for (JSONObject member : chosen) {
                    member.put("generacion", body);
                }
                return Response.json(body);
            }
            JSONArray goals = goals(server, staff);
            JSONArray goalIds = body.optJSONArray("objetivos");
            JSONObject goal = null;
            for (int i = 0; goalIds != null && goalIds.length() == 1 && i < goals.length(); i++) {
                if (goals.getJSONObject(i).getInt("id") == goalIds.getInt(0)) {
                    goal = goals.getJSONObject(i);
                }
            }
            if (goal == null) {
                return Response.error(400, "Elige un objetivo");
            }
            for (JSONObject member : chosen) {
                UserTabCalls.home(server, member).getJSONObject("training")
                        .put("objetivo", goal.getString("nombre")).put("idObjetivo", String.valueOf(goal.getInt("id")));
            }
            return Response.json(goal);
        });
    }

    private static JSONObject training(StubServer server) throws Exception {
        return server.state.getJSONObject("training");
    }

    private static JSONArray goals(StubServer server, JSONObject staff) throws Exception {
        return training(server).getJSONObject("goals").getJSONArray(String.valueOf(staff.getInt("idCentro")));
    }

    private static List<JSONObject> centreMembers(StubServer server, JSONObject staff) throws Exception {
        List<JSONObject> members = new ArrayList<>();
        JSONArray all = server.state.getJSONArray("members");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("idCentro") == staff.getInt("idCentro")) {
                members.add(all.getJSONObject(i));
            }
        }
        return members;
    }
}
