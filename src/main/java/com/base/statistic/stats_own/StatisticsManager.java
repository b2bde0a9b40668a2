/*
 * Sends tracking requests built from URL templates. init runs first to store the Application,
 * product name and channel and to read dpi, bssid and version name, and these static values feed
 * the placeholder substitution in send. Callers either call send directly or configure the shared
 * instance through its chained setters and call sendCurrent. Each send is deduplicated by a cache
 * key through HttpCacheUtil and runs as a background GET, so true means the request was scheduled,
 * not that it was delivered.
 */
package com.base.statistic.stats_own;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.tools.system.PackageUtil;
import com.base.statistic.stats_own.bean.AdSdkInfo;
import com.base.common.arch.ParamsUtil;

import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 自建统计代理类
 */
public class StatisticsManager {
    public static final String TAG = StatisticsManager.class.getSimpleName();

    public static StatisticsManager instance = new StatisticsManager();
    public static String productName;
    public static Application app;
    public static String dpi = ""; // 客户端dpi
    public static String bssid = ""; // 当前wifi的mac地址
    public static String appVersion = "";//当前版本的名称
    public static String channel = "";
    public String url = "";
    public AdSdkInfo adInfo;
    public boolean cacheable = false;
    public String cacheKey = "";

    /**
     * One client is shared by all requests from this instance, so connections can be reused.
     */
    public OkHttpClient httpClient = new OkHttpClient();

    public static void init(Application application, String productName, String channel) {
        StatisticsManager.app = application;
        StatisticsManager.productName = productName;
        StatisticsManager.dpi = ParamsUtil.getDpi(application);
        StatisticsManager.bssid = ParamsUtil.getWifiBssid(application);
        StatisticsManager.channel = channel;
        // Reads app, which the first line of this method has just assigned, so that assignment
        // must stay first.
        StatisticsManager.appVersion = PackageUtil.getVersionName(application, app.getPackageName());
    }

    public static Application getApplication() {
        return app;
    }

    public static StatisticsManager getInstance() {
        return instance;
    }

    /**
     * Uses whatever url, cacheable, cacheKey and adInfo the setters last stored; the fields keep
     * those values after the call.
     */
    public synchronized boolean sendCurrent() {
        boolean res = send(url, cacheable, cacheKey, adInfo);
        Log.d(TAG, "send: request=" + res);
        return res;
    }

    public synchronized StatisticsManager setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public synchronized StatisticsManager setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Falls back to a fixed default name when init was not called or was given null or "".
     */
    public static String getProductName() {
        if (TextUtils.isEmpty(productName)) {
            return "fancycall";
        }
        return productName;
    }

    /**
     * 添加参数
     */
    public static void addParams(Map<String, Object> params) {
        addParams(params, false);
    }

    /**
     * 添加参数
     */
    public static void addParams(Map<String, Object> params, boolean isConfiguration) {
        if (params != null && !params.isEmpty()) {
            AbstractStatistic.extraParams.putAll(params);
        }
    }

    public static void addParam(String key, Object value) {
        addParam(key, value, false);
    }

    /**
     * 添加参数
     */
    public static void addParam(String key, Object value, boolean isConfiguration) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            AbstractStatistic.extraParams.put(key, "");
        } else {
            AbstractStatistic.extraParams.put(key, value);
        }
    }

    public synchronized StatisticsManager setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public synchronized StatisticsManager setAdInfo(AdSdkInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public synchronized boolean send(String url, String cacheKey) {
        return send(url, false, cacheKey);
    }

    /**
     * The url doubles as the cache key, so repeating the same url returns false while
     * HttpCacheUtil still reports that key as cached.
     */
    public synchronized boolean send(String url) {
        return send(url, false, url);
    }

    public synchronized boolean send(String url, boolean cacheable, String cacheKey) {
        return send(url, cacheable, cacheKey, null);
    }

    public synchronized boolean send(String url, boolean cacheable, final String cacheKey, AdSdkInfo adInfo) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The timestamp and click placeholders get milliseconds and the second placeholder gets
        // whole seconds; for example, 12345 ms gives 12345 and 12.
        long nowTimeMillis = System.currentTimeMillis();
        long nowTimeSecond = nowTimeMillis / 1000;
        String finalUrl = url.replace("___TIMESTAMP___", nowTimeMillis + "")
                .replace("___TIME_SECOND___", nowTimeSecond + "")
                .replace("___CLICK_UP_TS___", nowTimeMillis + "");
        // When dpi or bssid is empty, its placeholder is left in the URL unchanged.
        if (!TextUtils.isEmpty(dpi)) {
            finalUrl = finalUrl.replace("__DPI__", dpi);
        }
        if (!TextUtils.isEmpty(bssid)) {
            finalUrl = finalUrl.replace("__BSSID__", bssid);
        }

        if (adInfo != null) {
            if (!TextUtils.isEmpty(adInfo.getTitle())) {
                finalUrl = finalUrl.replace("___TITLE___", adInfo.getTitle());
            }
            if (!TextUtils.isEmpty(adInfo.getIsDownload())) {
                finalUrl = finalUrl.replace("___ISDOWNLOAD___", adInfo.getIsDownload());
            }
            // Replaced with the string form of getLdp() whenever adInfo is given, unlike the title
            // and download placeholders, which are skipped when empty.
            finalUrl = finalUrl.replace("___LDP___", adInfo.getLdp() + "");
        }

        // The key is recorded before the request runs, so a request that later fails still blocks
        // resends with the same key; a duplicate returns false with no request made.
        if (!HttpCacheUtil.isCached(cacheKey)) {
            HttpCacheUtil.put(cacheKey);
            final String requestUrl = finalUrl;
            try {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // removeHeader followed by addHeader leaves a single User-Agent.
                            // FORCE_NETWORK bypasses any response cache, and the response is
                            // closed at once because its body is not used.
                            Request request = new Request.Builder().url(HttpRequestManager.resolveUrl(requestUrl)).removeHeader("User-Agent")
                                    .addHeader("User-Agent", HttpRequestManager.getUserAgent())
                                    .cacheControl(CacheControl.FORCE_NETWORK).build();
                            httpClient.newCall(request).execute().close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return false;
        }
        return true;
    }
}
