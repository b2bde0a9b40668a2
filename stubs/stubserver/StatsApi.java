/*
 * Stand-in endpoints for the statistics servers (part "base"): the event collector behind
 * https://report.example/data/stats/client, the ad-log collector behind
 * https://adlog.example/adlog/report, and a tracking-pixel collector (GETs under /stats/track/).
 * Each posted event is kept with its form fields, so a run shows what arrived; a collector
 * answers anything but a POST with 405.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatsApi {
    public static final String REPORT_PATH = "/data/stats/client";
    public static final String AD_REPORT_PATH = "/adlog/report";
    public static final String TRACK_PATH = "/stats/track/";

    /** The events posted to the report collector, in order of arrival. */
    public static final List<Map<String, String>> EVENTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The events posted to the ad-log collector, in order of arrival. */
    public static final List<Map<String, String>> AD_EVENTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static void register(StubServer s) {
        s.route(REPORT_PATH, r -> collect(r, EVENTS));
        s.route(AD_REPORT_PATH, r -> collect(r, AD_EVENTS));
        s.route(TRACK_PATH, r -> {
            r.contentType = "text/plain; charset=utf-8";
            return "ok";
        });
    }

    private static Object collect(StubServer.Request r, List<Map<String, String>> into) {
        if (!"POST".equals(r.method)) {
            r.status = 405;
            return "{\"code\":405,\"msg\":\"post only\"}";
        }
        into.add(new LinkedHashMap<>(r.params));
        return "{\"code\":1000,\"msg\":\"success\"}";
    }

    /** The collected events (of EVENTS or AD_EVENTS) whose field has the value. */
    public static List<Map<String, String>> find(List<Map<String, String>> events, String field, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (events) {
            for (Map<String, String> e : events) {
                if (value.equals(e.get(field))) {
                    found.add(e);
                }
            }
        }
        return found;
    }
}
