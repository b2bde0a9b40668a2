package com.alvania.book.api.network;

import com.alpha.core.base.GeneralCallback;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.arch.http.request.GetRequest;
import com.base.common.arch.http.request.PostRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's server sources: builds GET/POST requests for a full url and unwraps the
 * server's {code, msg, data} answer for a GeneralCallback.
 */
public abstract class AbstractRemoteSource {

    public GetRequest getRequest(String url) {
        int split = url.lastIndexOf('/') + 1;
        return HttpRequestManager.get(url.substring(split)).setBaseUrl(url.substring(0, split));
    }

    public PostRequest postRequest(String url) {
        int split = url.lastIndexOf('/') + 1;
        return HttpRequestManager.post(url.substring(split)).setBaseUrl(url.substring(0, split));
    }

    /**
     * A callback that reads the raw answer of url: code equal to successCode gives
     * callback.onSuccess(data), read as the type the callback is declared with; any other code
     * gives onFail(code, msg), and an unreadable answer onFail(-1, ..).
     */
    public <T> ACallback<String> createCallback(final String url, final GeneralCallback<T> callback, final int successCode) {
        return new ACallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (callback == null) {
                    return;
                }
                JsonObject object;
                try {
                    object = new JsonParser().parse(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    callback.onFail(-1, "数据异常");
                    return;
                }
                int code = object.has("code") ? object.get("code").getAsInt() : -1;
                String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : "";
                if (code != successCode) {
                    callback.onFail(code, msg);
                    return;
                }
                JsonElement data = object.get("data");
                T value;
                try {
                    value = new Gson().fromJson(data, dataType(callback));
                } catch (RuntimeException e) {
                    callback.onFail(-1, "数据异常");
                    return;
                }
                callback.onSuccess(value);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        };
    }

    /** The T of the GeneralCallback<T> the callback's class declares (Object when it names none). */
    private static Type dataType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == GeneralCallback.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == GeneralCallback.class) {
                return ((ParameterizedType) s).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
