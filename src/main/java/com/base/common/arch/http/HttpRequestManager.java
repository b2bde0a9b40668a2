package com.base.common.arch.http;

import android.net.Uri;
import android.text.TextUtils;

import com.base.common.arch.http.request.GetRequest;
import com.base.common.arch.http.request.PostRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class HttpRequestManager {

    /** The setting that points the app's server hosts (the *.example hosts) at another server. */
    public static final String SERVER_SETTING = "app.server";

    /**
     * Returns the url with the scheme, host and port of the app's server hosts replaced by the
     * server setting, when it is set; any other url is returned as it is.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !host.endsWith(".example")) {
            return url;
        }
        Uri target = Uri.parse(server);
        return uri.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Parameters sent with every request (putParam). */
    private static final Map<String, String> globalParams = new ConcurrentHashMap<>();
    /** While on, statistics are held in QueueStatistic.queue instead of being sent. */
    private static volatile boolean queueMode;

    public static GetRequest get(String path) {
        return new GetRequest(path);
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }

    public static void putParam(String key, String value) {
        if (key != null) {
            globalParams.put(key, value == null ? "" : value);
        }
    }

    public static Map<String, String> getGlobalParams() {
        return globalParams;
    }

    public static boolean isQueueMode() {
        return queueMode;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return TextUtils.isEmpty(agent) ? "Android" : agent;
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
