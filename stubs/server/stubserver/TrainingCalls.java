/*
 * Stands in for the services server's staff training lists: the activities, cardio and fitness
 * exercises that the routine steps show, read from data.json's "training" key, for a signed-in
 * staff member only.
 */
package stubserver;

import stubserver.StubServer.Response;

public class TrainingCalls {

    static void register(StubServer server) {
        server.route("GET", "/servicios/training/(activities|cardio|fitness)", req -> {
            if (server.staff(req) == null) {
                return Response.error(401, "Sesión de empleado no válida");
            }
            return Response.json(server.state.getJSONObject("training").getJSONArray(req.group(1)));
        });
    }
}
