/*
 * Stand-in for the question-bank server (answer/net/Config.SERVER_URLS: question/getQuestionIds,
 * getTypeNum, getTestPaper, getMockTest, getQuestionDetail). It serves the
 * questions of data/questions.json (a few of each option type 0 to 3 for the courses XC, SL and
 * MS; XC has more than one page of 20), filtered by course and paged as asked. Answers are {code, msg, data}; 1000 is success.
 * Short answers (option type 3) carry answer -2, a value no answer given in the app equals (a
 * typed short answer is -1, an untouched question 0), so the app grades none of them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionApi {
    private static final String BASE = "/app/question/";
    /** All questions by id, in the order of the data file. */
    private static final Map<String, JsonObject> QUESTIONS = new LinkedHashMap<>();

    public static void register(StubServer s) {
        JsonArray all = JsonParser.parseString(StubServer.data("questions.json")).getAsJsonObject().getAsJsonArray("questions");
        for (JsonElement e : all) {
            JsonObject q = e.getAsJsonObject();
            QUESTIONS.put(q.get("questionId").getAsString(), q);
        }
        s.route(BASE + "getQuestionIds", r -> {
            List<String> ids = ids(r.param("courseType"), null);
            int page = intParam(r, "page", 1);
            int size = intParam(r, "size", 20);
            int from = Math.min(ids.size(), Math.max(0, (page - 1) * size));
            int to = Math.min(ids.size(), from + size);
            return ok(new ArrayList<>(ids.subList(from, to)));
        });
        s.route(BASE + "getTypeNum", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            count.put("data", ids(r.param("courseType"), null).size());
            return ok(count);
        });
        s.route(BASE + "getTestPaper", r -> ok(ids(r.param("courseType"), "testPaper")));
        s.route(BASE + "getMockTest", r -> ok(ids(r.param("courseType"), null)));
        s.route(BASE + "getQuestionDetail", r -> {
            List<JsonObject> details = new ArrayList<>();
            String ids = r.param("ids");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    JsonObject q = QUESTIONS.get(id.trim());
                    if (q != null) details.add(q);
                }
            }
            return ok(details);
        });
    }

    /** The ids of the course's questions, only those with the given flag when one is named. */
    private static List<String> ids(String courseType, String flag) {
        List<String> ids = new ArrayList<>();
        for (JsonObject q : QUESTIONS.values()) {
            if (!q.get("courseType").getAsString().equalsIgnoreCase(String.valueOf(courseType))) continue;
            if (flag != null && !q.get(flag).getAsBoolean()) continue;
            ids.add(q.get("questionId").getAsString());
        }
        return ids;
    }

    private static int intParam(StubServer.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 1000);
        result.put("msg", "success");
        result.put("data", data);
        return result;
    }
}
