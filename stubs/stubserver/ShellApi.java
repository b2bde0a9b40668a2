/*
 * Stand-in for the app shell's server pages: the user agreement and privacy policy pages the
 * privacy dialog opens (appcommon.service: /hybird/statement, /hybird/privacy), the new user
 * guide's images (/hybird/guide/N.png), and the risk-control rule of ShelfApp.riskControl
 * (tools.service: /config/config/permission), which it picks from its rules by the request's
 * parameters.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShellApi {

    public static void register(StubServer s) {
        s.route("/hybird/statement", r -> page(r, "shell_statement.html"));
        s.route("/hybird/privacy", r -> page(r, "shell_privacy.html"));
        s.route("/hybird/guide/", r -> {
            r.contentType = "image/png";
            try (java.io.InputStream in = ShellApi.class.getResourceAsStream("data/shell_guide.png")) {
                return StubServer.readAll(in);
            }
        });
        s.route("/config/config/permission", r -> windControl(s, r));
    }

    private static String page(StubServer.Request r, String file) {
        r.contentType = "text/html; charset=utf-8";
        return StubServer.data(file);
    }

    /** The first rule whose parameter has the rule's value in the request, else no control (type 0). */
    private static Map<String, Object> windControl(StubServer s, StubServer.Request r) {
        List<Map<String, Object>> rules = s.gson.fromJson(StubServer.data("shell_wind_control.json"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("controlType", 0);
        answer.put("controlValue", "");
        for (Map<String, Object> rule : rules) {
            if (String.valueOf(rule.get("value")).equals(r.param(String.valueOf(rule.get("param"))))) {
                answer.put("controlType", ((Number) rule.get("controlType")).intValue());
                answer.put("controlValue", rule.get("controlValue"));
                break;
            }
        }
        return answer;
    }
}
