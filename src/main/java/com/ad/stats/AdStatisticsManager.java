/*
 * Sends ad tracking URLs as background GET requests, at most once per cache key. A single eager
 * instance holds one OkHttpClient. init stores the application, the channel and the DPI and BSSID
 * values that later fill URL placeholders. Callers either pass everything to sendUrlFull, directly
 * or through its shorter overloads, or set the url, key and AdSdkInfo fields with the chained
 * setters and then call send. sendUrlFull fills the placeholders, records the key in HttpCacheUtil
 * and hands the request to AsyncTask's shared thread pool.
 */
package com.ad.stats;

import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.utils.StringUtils;
import com.base.clog.Logger;
import com.base.common.arch.ParamsUtil;
import com.base.common.arch.http.HttpRequestManager;
import com.base.config.multiapps.Config;
import com.base.statistic.stats_own.HttpCacheUtil;

import java.net.Proxy;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AdStatisticsManager {

    public static final String logTag = "AdStatisticsManager";
    public static Application application;
    public static String channel;//渠道

    /**
     * Created when the class loads, so the constructor reads Config.appId at that moment.
     */
    public static AdStatisticsManager instance = new AdStatisticsManager();
    public OkHttpClient httpClient;

    public static String dpi = ""; // 广告监测中dpi的参数值
    public static String bssid = ""; // 广告监测中bssid的参数值

    public AdStatisticsManager() {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // Any appId other than "1201" makes every request bypass the system proxy; with "1201"
        // OkHttp's default proxy selection applies.
        if(!"1201".equals(Config.appId)){//非1201不走代理
            builder.proxy(Proxy.NO_PROXY);
        }
        httpClient = builder.build();
    }


    /**
     * 初始化AppContext
     *
     * @param application 应用
     */
    public static void init(Application application, String channel) {
        AdStatisticsManager.application = application;
        AdStatisticsManager.channel = channel;
        // Read once here; if init is never called both stay empty, and sendUrlFull then leaves
        // __DPI__ and __BSSID__ in the URL as they are.
        dpi = ParamsUtil.getDpi(application);
        bssid = ParamsUtil.getWifiBssid(application);
    }

    public static Application getApplication() {
        return application;
    }

    public static AdStatisticsManager getInstance() {
        return instance;
    }

    /**
     * Reads the fields left by the setters, which are not cleared afterwards. A second send with
     * no new setter calls reuses the same cacheKey and so returns false.
     */
    public synchronized boolean send() {
        boolean isRequest = sendUrlFull(url, forceSend, cacheKey, adSdkInfo);
        Logger.log(logTag, "send: request=" + isRequest);
        return isRequest;
    }

    public String url = "";
    public boolean forceSend = false;
    public String cacheKey = "";
    public AdSdkInfo adSdkInfo;

    /**
     * 设置缓存KEY
     */
    public synchronized AdStatisticsManager setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /**
     * 设置上报的url
     */
    public synchronized AdStatisticsManager setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        // An empty or unset channel falls back to a fixed default name.
        if (TextUtils.isEmpty(channel)) {
            return "fancycall";
        }
        return channel;
    }

    /**
     * 设置forceSend标志
     */
    public synchronized AdStatisticsManager setForceSend(boolean forceSend) {
        this.forceSend = forceSend;
        return this;
    }

    /**
     * 设置AdSdkInfo信息
     */
    public synchronized AdStatisticsManager setAdSdkInfo(AdSdkInfo adSdkInfo) {
        this.adSdkInfo = adSdkInfo;
        return this;
    }


    /**
     * 发送url
     *
     * @param url     链接
     * @param cacheKey 缓存键名
     * @return true 已提交发送,false url为空或已经发送过
     */
    public synchronized boolean sendUrlWithKey(String url, String cacheKey) {
        return sendUrlForced(url, false, cacheKey);
    }

    /**
     * 发送url
     *
     * @param url 链接
     * @return true 已提交发送,false url为空或已经发送过
     */
    public synchronized boolean sendUrl(String url) {
        // The URL is its own cache key, so a given URL string is sent only once.
        return sendUrlForced(url, false, url);
    }

    /**
     * 发送url
     *
     * @param url     链接
     * @param forced  未使用
     * @param cacheKey 缓存键名
     * @return true 已提交发送,false url为空或已经发送过
     */
    public synchronized boolean sendUrlForced(String url, boolean forced, String cacheKey) {
        return sendUrlFull(url, forced, cacheKey, null);
    }


    /**
     * 发送url
     *
     * @param url      链接
     * @param forced   未使用
     * @param cacheKey 缓存键名
     * @param adSdkInfo 输入AdSdkInfo信息，填充AdSdkInfo的参数，可以不传
     * @return true 已提交发送,false url为空或已经发送过
     */
    public synchronized boolean sendUrlFull(String url, boolean forced, String cacheKey, AdSdkInfo adSdkInfo) {
        // An empty URL sends nothing and records no key.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // ___TIMESTAMP___ and ___CLICK_UP_TS___ both get milliseconds and ___TIME_SECOND___ gets
        // whole seconds, so 12345 ms gives 12345 and 12.
        long currentTime = System.currentTimeMillis();
        long currentTimeSecond = currentTime / 1000;
        String realUrl = url.replace("___TIMESTAMP___", "" + currentTime)
                .replace("___TIME_SECOND___", "" + currentTimeSecond)
                .replace("___CLICK_UP_TS___", "" + currentTime);

        // A placeholder whose value is empty stays in the URL as literal text, here and in the
        // AdSdkInfo checks below.
        if (!TextUtils.isEmpty(dpi)) {
            realUrl = realUrl.replace("__DPI__", dpi);
        }

        if (!TextUtils.isEmpty(bssid)) {
            realUrl = realUrl.replace("__BSSID__", bssid);
        }

        if (adSdkInfo != null) {
            if (!TextUtils.isEmpty(adSdkInfo.getClickStatus())) {
                realUrl = realUrl.replace("___CLICKSTATUS___", adSdkInfo.getClickStatus());
            }
            if (!TextUtils.isEmpty(adSdkInfo.getTitle())) {
                // The title and the landing URL are URL-encoded because they can hold characters
                // that are not allowed in a query. The click status and action values are inserted
                // raw.
                realUrl = realUrl.replace("___TITLE___", StringUtils.urlEncode(adSdkInfo.getTitle()));
            }
            if (!TextUtils.isEmpty(adSdkInfo.getUrl())) {
                realUrl = realUrl.replace("___LDP___", StringUtils.urlEncode(adSdkInfo.getUrl()));
            }
            // ___ACT___ gets the play action for the play type and the click action for the click
            // type. Any other type, or an empty selected value, leaves it in place.
            if (TextUtils.equals("static_type_play", adSdkInfo.getStaticType()) && !TextUtils.isEmpty(adSdkInfo.getAction())) {
                realUrl = realUrl.replace("___ACT___", adSdkInfo.getAction());
            } else if (TextUtils.equals("static_type_click", adSdkInfo.getStaticType()) && !TextUtils.isEmpty(adSdkInfo.getClickAction())) {
                realUrl = realUrl.replace("___ACT___", adSdkInfo.getClickAction());
            }

            // Always filled with the string form of isDownload() when adSdkInfo is given.
            realUrl = realUrl.replace("___ISDOWNLOAD___", "" + adSdkInfo.isDownload());
        }

        // Deduplication uses cacheKey, not the expanded URL, so the time values above never make a
        // repeat call look new. The key is stored before dispatch, so a request that fails later
        // is not sent again.
        if (!HttpCacheUtil.isCached(cacheKey)) {
            HttpCacheUtil.put(cacheKey);

            try {
                final String requestUrl = realUrl;
                // Returns before the request runs, so true means queued, not delivered.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Swaps in the shared User-Agent, and FORCE_NETWORK keeps an HTTP
                            // cache from answering instead of the tracking server.
                            Request request = new Request.Builder()
                                    .url(HttpRequestManager.resolveUrl(requestUrl)).removeHeader("User-Agent")
                                    .addHeader("User-Agent", HttpRequestManager.getUserAgent())
                                    .cacheControl(CacheControl.FORCE_NETWORK).build();

                            // Closing the response releases its connection back to the client's
                            // pool.
                            httpClient.newCall(request).execute().close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                // Covers the executor refusing the task; the method still returns true because the
                // key is already recorded.
                e.printStackTrace();
            }
            return true;
        }

        return false;
    }
}
