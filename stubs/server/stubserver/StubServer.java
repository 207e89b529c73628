/*
 * Stand-in for the app's servers (services, reservations, members, EVO): one small HTTP server on
 * localhost built on the JDK's com.sun.net.httpserver. Its state is seeded from data.json and every
 * answer is computed from that state and the request. Each area of calls lives in its own class
 * and registers its routes in start(). Tests start it in-process; alone it runs with
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final int PORT = 8089;
    public static final String DATA_FILE = "stubs/server/data.json";

    private static StubServer running;

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    /** The live state: data.json as loaded, changed by the calls. */
    public JSONObject state;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on http://localhost:" + PORT + "/ (Ctrl+C stops it)");
    }

    /** Starts the server once per JVM, or resets the running one's state to data.json. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            StubServer server = new StubServer();
            server.reset();
            // Each area of calls registers its routes here.
            WeighingCalls.register(server);
            NewMeVideosCalls.register(server);
            TrainingCalls.register(server);
            StaffCheckinCalls.register(server);
            UserTabCalls.register(server);
            ActivitiesCalls.register(server);
            LoyaltySurveyCalls.register(server);
            MainCalls.register(server);
            server.bind();
            running = server;
        } else {
            running.reset();
        }
        return running;
    }

    public void reset() throws Exception {
        File file = new File(DATA_FILE);
        if (!file.exists()) {
            file = new File(System.getProperty("maven.multiModuleProjectDirectory", "."), DATA_FILE);
        }
        state = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private void bind() throws IOException {
        try {
            http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (BindException e) {
            System.err.println("Port " + PORT + " is taken: using the stand-in server already running there.");
            return;
        }
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Adds a route: method and a path regex whose groups reach the handler as req.group(n). */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request req = new Request(exchange);
            response = Response.error(404, "Not found");
            for (Route route : routes) {
                Matcher m = route.path.matcher(req.path);
                if (route.method.equals(req.method) && m.matches()) {
                    req.matcher = m;
                    response = route.handler.handle(req);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(500, String.valueOf(e.getMessage()));
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /* Sessions ---------------------------------------------------------------------------------- */

    /** The member whose access token the request carries (Bearer header or body), else null. */
    public JSONObject member(Request req) throws JSONException {
        return findByToken(state.optJSONArray("members"), req.token());
    }

    /** The staff member whose token the request carries, else null. */
    public JSONObject staff(Request req) throws JSONException {
        return findByToken(state.optJSONArray("staff"), req.token());
    }

    private static JSONObject findByToken(JSONArray people, String token) {
        if (people == null || token == null || token.isEmpty()) {
            return null;
        }
        for (int i = 0; i < people.length(); i++) {
            JSONObject person = people.optJSONObject(i);
            if (token.equals(person.optString("accessToken")) && person.optBoolean("loggedIn", true)) {
                return person;
            }
        }
        return null;
    }

    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final String body;
        private final HttpExchange exchange;
        Matcher matcher;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        public String group(int n) {
            return matcher.group(n);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JSONObject json() throws JSONException {
            return body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
        }

        /** The access token: "Authorization: Bearer ..." or the body's "accessToken". */
        public String token() throws JSONException {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                return auth.substring("Bearer ".length());
            }
            return json().optString("accessToken", null);
        }
    }

    public static class Response {
        public final int status;
        public final String body;
        public final String contentType;
        public final Map<String, String> headers = new HashMap<>();

        private Response(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(Object json) {
            return new Response(200, json.toString(), "application/json; charset=utf-8");
        }

        /** A temporary redirect (the booking hub's WebSocket lives on another port). */
        public static Response redirect(String location) {
            Response response = new Response(307, "", "text/plain; charset=utf-8");
            response.headers.put("Location", location);
            return response;
        }

        /** An error whose body is the plain-text message the app shows. */
        public static Response error(int status, String message) {
            return new Response(status, message, "text/plain; charset=utf-8");
        }
    }
}
