/*
 * Fetches an ad's click status. request builds a GET for the resolved URL, enqueues it on a shared
 * OkHttp client and parses a successful body into StatusBody with Gson; deliver then posts the
 * outcome to the main thread. Every path (empty URL, network failure, non-2xx reply, parse error)
 * ends in one delivery, with null on failure.
 */
package com.ad.click;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ad.bean.StatusBody;
import com.base.common.arch.GsonUtil;
import com.base.common.arch.http.HttpRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求广告的点击状态，结果在主线程回调
 */
public class ClickStatusManager {

    /**
     * One client for all requests, so calls share OkHttp's connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * OkHttp runs callbacks on its own threads; results pass through here before they reach the
     * listener.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface RequestStatusListener {
        /**
         * 请求失败或没有状态地址时 status 为空
         */
        void onRequestStatus(StatusBody status);
    }

    public static void request(ClickStatusRequest request) {
        final RequestStatusListener listener = request.listener;
        if (TextUtils.isEmpty(request.url)) {
            // Even this immediate result is posted, so the listener is never called synchronously
            // from request.
            deliver(listener, null);
            return;
        }
        Request httpRequest = new Request.Builder().url(HttpRequestManager.resolveUrl(request.url)).build();
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                StatusBody body = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        body = GsonUtil.getGson().fromJson(response.body().string(), StatusBody.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // parse.
                    response.close();
                }
                deliver(listener, body);
            }
        });
    }

    private static void deliver(final RequestStatusListener listener, final StatusBody body) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestStatus(body);
            }
        });
    }
}
