/*
 * Stand-in for the home page's school banner endpoint of the app's server
 * (api.example/app/school/getSchoolBanner, see home/api/HomeInfoRepository). It answers from
 * data/school_banner.json: the nearest school whose radius covers the given latitude/longitude
 * has set a banner (contact the school by phone); elsewhere no school has (isSetter false).
 * The subjects' question totals (question/getTypeNum) are served by QuestionApi.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomeApi {
    private static final double EARTH_RADIUS_KM = 6371.0;

    public static void register(StubServer s) {
        final JsonObject data = JsonParser.parseString(StubServer.data("school_banner.json")).getAsJsonObject();
        s.route("/app/school/getSchoolBanner", r -> {
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(r.param("latitude"));
                lng = Double.parseDouble(r.param("longitude"));
            } catch (NullPointerException | NumberFormatException e) {
                Map<String, Object> fail = new LinkedHashMap<>();
                fail.put("code", 1001);
                fail.put("msg", "latitude and longitude required");
                return fail;
            }
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : data.getAsJsonArray("schools")) {
                JsonObject school = e.getAsJsonObject();
                double d = distanceKm(lat, lng, school.get("latitude").getAsDouble(), school.get("longitude").getAsDouble());
                if (d <= school.get("radiusKm").getAsDouble() && d < best) {
                    best = d;
                    nearest = school;
                }
            }
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("isSetter", nearest != null);
            if (nearest != null) {
                Map<String, Object> setter = new LinkedHashMap<>();
                setter.put("type", "contact_driver_school");
                setter.put("iconUrl", nearest.get("iconUrl").getAsString());
                Map<String, Object> settled = new LinkedHashMap<>();
                settled.put("phone", nearest.get("phone").getAsString());
                banner.put("setterBanner", setter);
                banner.put("schoolSettled", settled);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", 1000);
            result.put("msg", "success");
            result.put("data", banner);
            return result;
        });
    }

    /** Great-circle distance (haversine). */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
