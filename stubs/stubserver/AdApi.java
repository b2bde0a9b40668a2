/*
 * Stand-in for the app's own ad server (com.ad.network.AdNetworkResp, Urls): /ad/request answers
 * an ad position (rid + token) with its ads from data/ad_positions.json, whose first ad picks the
 * path (own "api" ad, a vendor SDK by source "gdt" / "ksgf" / "toutiao", "task", "minip");
 * /ad/splash is the splash server; /ad/click_status the click status of an ad.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class AdApi {
    public static final String REQUEST_PATH = "/ad/request";
    public static final String SPLASH_PATH = "/ad/splash";
    public static final String CLICK_STATUS_PATH = "/ad/click_status";

    private static JsonObject data;

    public static void register(StubServer s) {
        data = JsonParser.parseString(StubServer.data("ad_positions.json")).getAsJsonObject();
        s.route(REQUEST_PATH, AdApi::request);
        s.route(SPLASH_PATH, r -> data.get("splashServer"));
        s.route(CLICK_STATUS_PATH, r -> {
            JsonElement status = data.getAsJsonObject("clickStatus").get(String.valueOf(r.param("adId")));
            if (status == null) {
                r.status = 404;
                return "{\"code\":404,\"msg\":\"no click status\"}";
            }
            return status;
        });
    }

    private static Object request(StubServer.Request r) {
        String rid = r.param("rid");
        JsonObject position = null;
        for (JsonElement e : data.getAsJsonArray("positions")) {
            if (e.getAsJsonObject().get("rid").getAsString().equals(rid)) {
                position = e.getAsJsonObject();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("nextts", data.get("nextts").getAsLong());
        result.addProperty("countdown", data.get("countdown").getAsInt());
        if (position == null) {
            // an unknown position has no ads
            result.add("data", new JsonArray());
            return result;
        }
        if (!position.get("token").getAsString().equals(r.param("token"))) {
            r.status = 403;
            return "{\"code\":403,\"msg\":\"token does not match the position\"}";
        }
        JsonArray ads = position.getAsJsonArray("ads").deepCopy();
        String sdkId = r.param("sdkId");
        for (JsonElement ad : ads) {
            // the position type the ad answers and, for an own "auto" request, the caller's id
            ad.getAsJsonObject().addProperty("adPositionType", rid);
            if (sdkId != null) {
                ad.getAsJsonObject().addProperty("showFrom", sdkId);
            }
        }
        result.add("data", ads);
        return result;
    }
}
