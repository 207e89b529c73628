/*
 * Stand-in for the loyalty survey calls of the services server: the member's pending survey and
 * unsubscribing from the surveys. State: the "loyaltySurveys" key of data.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class LoyaltySurveyCalls {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEEE d 'de' MMMM", new Locale("es", "ES"));
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");

    public static void register(StubServer server) {
        server.route("GET", "/servicios/loyalty/survey/pending", req -> pending(server, req));
        server.route("POST", "/servicios/loyalty/survey/unsubscribe", req -> unsubscribe(server, req));
    }

    /** The member's pending survey, with the texts the launcher shows. */
    private static StubServer.Response pending(StubServer server, StubServer.Request req) throws Exception {
        JSONObject member = server.member(req);
        if (member == null) {
            return StubServer.Response.error(401, "Sesión no válida");
        }
        JSONObject loyalty = server.state.getJSONObject("loyaltySurveys");
        JSONObject survey = pendingSurvey(loyalty, member.getString("idSocio"));
        if (survey == null) {
            return StubServer.Response.error(404, "No hay encuestas pendientes");
        }
        JSONObject texts = loyalty.getJSONObject("texts");
        LocalDateTime when = LocalDateTime.parse(survey.getString("dateTime"));
        return StubServer.Response.json(new JSONObject()
                .put("title", survey.getString("title"))
                .put("date", DAY.format(when))
                .put("hour", HOUR.format(when))
                .put("center", survey.getString("center"))
                .put("pointsFeedbackTitleText", texts.getString("rewardTitle"))
                .put("pointsFeedbackValueText", String.format(texts.getString("reward"), survey.getInt("points")))
                .put("unsubscribeButtonText", texts.getString("unsubscribe"))
                .put("skipButtonText", texts.getString("skip"))
                .put("questions", survey.getJSONArray("questions")));
    }

    /** The member's first unanswered survey, null when none or unsubscribed from the surveys. */
    static JSONObject pendingSurvey(JSONObject loyalty, String idSocio) throws JSONException {
        if (isUnsubscribed(loyalty, idSocio)) {
            return null;
        }
        JSONArray surveys = loyalty.getJSONArray("surveys");
        for (int i = 0; i < surveys.length(); i++) {
            JSONObject survey = surveys.getJSONObject(i);
            if (survey.getString("idSocio").equals(idSocio) && !survey.optBoolean("answered")) {
                return survey;
            }
        }
        return null;
    }

    private static StubServer.Response unsubscribe(StubServer server, StubServer.Request req) throws Exception {
        JSONObject member = server.member(req);
        if (member == null) {
            return StubServer.Response.error(401, "Sesión no válida");
        }
        JSONObject loyalty = server.state.getJSONObject("loyaltySurveys");
        if (!isUnsubscribed(loyalty, member.getString("idSocio"))) {
            loyalty.getJSONArray("unsubscribed").put(member.getString("idSocio"));
        }
        return StubServer.Response.json(new JSONObject().put("unsubscribed", true));
    }

    private static boolean isUnsubscribed(JSONObject loyalty, String idSocio) throws JSONException {
        JSONArray unsubscribed = loyalty.getJSONArray("unsubscribed");
        for (int i = 0; i < unsubscribed.length(); i++) {
            if (unsubscribed.getString(i).equals(idSocio)) {
                return true;
            }
        }
        return false;
    }
}
