/*
 * Stand-in for the push server's token endpoint (push-api.example): keeps the latest push token
 * of each vendor per app package, as the push server needs to reach a device.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushApi {
    /** Latest token by "pkg/vendor". */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    public static void register(StubServer s) {
        s.route("/push/token/upload", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            String token = r.param("token");
            String vendor = r.param("vendor");
            if (token == null || token.isEmpty() || vendor == null || vendor.isEmpty()) {
                out.put("code", 400);
                out.put("msg", "token and vendor required");
                return out;
            }
            TOKENS.put(r.param("pkg") + "/" + vendor, token);
            out.put("code", 0);
            out.put("msg", "ok");
            return out;
        });
    }
}
