/*
 * Holds the settings of one HTTP request in public fields: URL, Android context, task, callback,
 * tag, header and parameter maps, and the method. Every behaviour, including the static helpers
 * and the nested Result accessors, is declared native, so Java only keeps this state for the
 * native side to read and write. Result carries a message, an exception and an integer code, and
 * Callback receives failures as exception, error code and message.
 */
package com.bun.miitmdid.request;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public String url = null;
    public Context context = null;
    public AsyncTask task;
    public Callback callback = null;
    public Object tag = null;

    /**
     * Each instance starts with its own empty maps, so headers or parameters set on one request
     * never show up on another.
     */
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();
    public Map<String, String> extraParams = new HashMap<>();
    /**
     * Defaults to "GET" whenever nothing changes it after construction.
     */
    public String method = "GET";

    /**
     * Static, so one flag is shared by every request in the process.
     */
    public static boolean sDebugEnabled = false;

    // The request logic is implemented in native code.
    public static native HttpRequest a(@NonNull Context context);

    /**
     * Stores only the context; url, callback and tag stay null and the maps stay empty until set.
     */
    public HttpRequest(Context contexts) {
        context = contexts;
    }

    public native HttpRequest a(@NonNull String url);

    public native HttpRequest a(Callback callback);

    public native HttpRequest a(@NonNull String key, @NonNull String value);

    public native HttpRequest a(Map<String, String> params);

    public native HttpRequest a();

    public native HttpRequest a(Object tag);

    public static native Result c(HttpRequest request);

    private native Result c();

    private native String b();

    private native Result d();

    public static native void b(@NonNull String msg);

    private native void a(HttpURLConnection connection);

    public static native Result b(HttpRequest request);

    /**
     * Package-private, so only code in this package can build one; the three values are held as
     * given, with no checks.
     */
    static class Result {
        public Exception error;
        public String message;
        public int code;

        public Result(String message, Exception error, int code) {
            this.message = message;
            this.error = error;
            this.code = code;
        }

        public static native Exception a(Result result);

        public static native int b(Result result);

        public static native String c(Result result);
    }

    /**
     * Has a single method, so a lambda can implement it.
     */
    public interface Callback {
        void onFailure(Exception e, int errCode, String msg);
    }

    public static native Callback d(HttpRequest request);

    public static native String a(HttpRequest request);
}
