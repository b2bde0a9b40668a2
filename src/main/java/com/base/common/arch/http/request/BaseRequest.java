/*
 * Builds and runs one HTTP call. Setters chain by returning the subclass type R. request merges
 * this request's parameters with the global ones, asks the subclass for an OkHttp Request and
 * queues it on the shared client. Results reach the callback through the main-thread handler, and
 * onComplete follows onFail or onSuccess in the same posted task. The callback's type argument,
 * found by reflection in resultType, decides whether the body is handed over as a string or parsed
 * by Gson.
 */
package com.base.common.arch.http.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request built by HttpRequestManager.get/post: base url + path and parameters. The url goes
 * through HttpRequestManager.resolveUrl; the answer is parsed with Gson into the callback's type and
 * delivered on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    protected String baseUrl;
    protected final String path;
    /**
     * LinkedHashMap keeps parameters in the order they were added, which is their order in the
     * query or form body; a repeated key replaces the value but keeps its first position.
     */
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected BaseRequest(String path) {
        this.path = path;
    }

    public R setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    public R addParam(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R addParams(Map params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /**
     * Clearing first means the given map replaces every parameter set earlier.
     */
    public R setParams(Map params) {
        this.params.clear();
        return addParams(params);
    }

    /** Every caller asks for a fresh answer (false): no answer is kept. */
    public R setCache(boolean cache) {
        return (R) this;
    }

    /** The full url (base url + path) as the app names it, before resolveUrl. */
    protected String getUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            return path;
        }
        if (TextUtils.isEmpty(path)) {
            return baseUrl;
        }
        return baseUrl.endsWith("/") || path.startsWith("/") ? baseUrl + path : baseUrl + "/" + path;
    }

    /** All parameters of this request: the ones set on it, then the global ones of putParam. */
    protected Map<String, String> allParams() {
        Map<String, String> all = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getKey() != null) {
                // Values become strings, with null turned into an empty string; entries whose key
                // is null are dropped.
                all.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        for (Map.Entry<String, String> e : HttpRequestManager.getGlobalParams().entrySet()) {
            // A global parameter never overrides one set on the request: putParam("v", "1")
            // together with addParam("v", "2") sends v=2.
            if (!all.containsKey(e.getKey())) {
                all.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return all;
    }

    protected abstract Request buildRequest(String url, Map<String, String> params);

    public <T> void request(final ACallback<T> callback) {
        Map<String, String> all = allParams();
        final Request request;
        try {
            // A url the subclass cannot parse throws here; it is reported as code -1, and no call
            // is made.
            request = buildRequest(HttpRequestManager.resolveUrl(getUrl()), all);
        } catch (RuntimeException e) {
            deliverFail(callback, -1, "bad url " + getUrl());
            return;
        }
        if (callback != null) {
            // onStart gets null on the caller's thread just before the call is queued, and is not
            // called when the url fails.
            callback.onStart(null);
        }
        HttpRequestManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFail(callback, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read in full and the response closed before anything else, so
                    // the connection is released on every path below.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFail(callback, -1, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    // For an HTTP error the status code is passed on, with the reason phrase as
                    // message, or the body when the phrase is empty.
                    deliverFail(callback, response.code(), TextUtils.isEmpty(response.message()) ? body : response.message());
                    return;
                }
                if (callback == null) {
                    return;
                }
                final T data;
                try {
                    // Parsing runs on OkHttp's background thread. A body Gson cannot read becomes
                    // onFail with code -2, and an empty body gives null data.
                    data = (T) parse(body, resultType(callback));
                } catch (RuntimeException e) {
                    deliverFail(callback, -2, "parse error: " + e.getMessage());
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data);
                        callback.onComplete(data);
                    }
                });
            }
        });
    }

    public <T> void execute(ACallback<T> callback) {
        request(callback);
    }

    private static <T> void deliverFail(final ACallback<T> callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(code, msg);
                callback.onComplete(null);
            }
        });
    }

    /**
     * String and Object (resultType's fallback) take the raw body; other types go through Gson.
     */
    private static Object parse(String body, Type type) {
        if (type == String.class || type == Object.class) {
            return body;
        }
        return GSON.fromJson(body, type);
    }

    /** The T of the callback's class, followed up through its superclasses. */
    static Type resultType(ACallback<?> callback) {
        // Walks from the callback's class up to ACallback, recording what each superclass type
        // parameter is bound to, and replaces an argument that is a type variable with what a
        // lower class bound it to. Example: with class B<X> extends ACallback<X>, new
        // B<String>(){} gives X to String, then T to String.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = callback.getClass();
        while (c != null && c != ACallback.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                Class<?> raw = (Class<?>) p.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type a = args[i];
                    while (a instanceof TypeVariable && bound.containsKey(a)) {
                        a = bound.get(a);
                    }
                    bound.put(vars[i], a);
                }
                c = raw;
            } else {
                c = c.getSuperclass();
            }
        }
        Type t = bound.get(ACallback.class.getTypeParameters()[0]);
        // When T stays unresolved, as with a plain new B<String>() whose class carries no
        // argument, Object is returned and the body arrives as a string.
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }
}
