/*
 * Stand-in endpoints for the download side of the ads (part "adui"): the advertised app's
 * installer file and the third-party tracker collector. The installer is a small file served
 * under an .apk name; the collector answers every tracker hit, and the server's record tells how often each
 * tracker URL arrived (StubServer.received(path)).
 */
package stubserver;

import java.nio.charset.StandardCharsets;

public class AdDownloadApi {

    /** Installer files: /ad/app/NAME.apk */
    public static final String APP_PATH = "/ad/app/";

    /** Tracker collector: /ad/track/ANY */
    public static final String TRACK_PATH = "/ad/track/";

    public static void register(StubServer s) {
        s.route(APP_PATH, r -> {
            if (!r.path.endsWith(".apk")) {
                r.status = 404;
                return "{\"code\":404,\"msg\":\"no app " + r.path + "\"}";
            }
            r.contentType = "application/vnd.android.package-archive";
            String name = r.path.substring(APP_PATH.length());
            StringBuilder body = new StringBuilder("APK:" + name + "\n");
            while (body.length() < 4096) {
                body.append("0123456789abcdef");
            }
            return body.toString().getBytes(StandardCharsets.UTF_8);
        });
        s.route(TRACK_PATH, r -> {
            r.contentType = "text/plain; charset=utf-8";
            return "ok";
        });
    }
}
