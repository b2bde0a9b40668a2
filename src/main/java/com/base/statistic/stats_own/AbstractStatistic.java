/*
 * Base for statistic events that are gathered into a per-instance parameter map and posted over
 * HTTP. A subclass fills the map with device fields through fillDeviceInfo, adds its own fields
 * with addParam or addParams, and its send hands the map to sendReport or sendAdReport. Those two
 * first check queue mode and, when it is on, park the map in QueueStatistic.queue; otherwise they
 * post it on AsyncTask's thread pool to the general or ad endpoint, split into base URL and path
 * by UrlPair. Instance methods touching params lock the instance, while extraParams and both
 * endpoints are static and shared by all instances.
 */
package com.base.statistic.stats_own;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.base.common.arch.http.HttpRequestManager;
import com.base.common.arch.http.callback.ACallback;
import com.base.common.tools.assist.Network;
import com.base.common.tools.system.AndroidUtil;
import com.base.common.tools.system.AppUtil;
import com.base.common.arch.ParamsUtil;
import com.base.common.arch.util.TelephoneUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractStatistic {
    /**
     * Fully qualified name, set in a static block and used as the prefix of the console lines that
     * the request callbacks print.
     */
    public static final String className;

    static {
        className = "com.base.statistic.stats_own.AbstractStatistic";
    }

    public static String getClassName() {
        return className;
    }

    /**
     * Fields of one event; putDeviceInfo clears this map, so anything added before fillDeviceInfo
     * runs is lost.
     */
    public HashMap<String, Object> params = new HashMap<>();
    /**
     * Values written under the "type" key. ActiveStatistic uses typeActive, and AdReportStatistic
     * maps its builder type onto five of the ad and game values; keyDuration is a field key, not a
     * type.
     */
    public static final String typeAdClick = "adclick";
    public static final String typeAdInView = "adinview";
    public static final String typeAdState = "adstate";
    public static final String typeAdComplete = "adComplete";
    public static final String typeAdDownload = "addownload";
    public static final String typeAdDeeplink = "addeeplink";
    public static final String typePushArrive = "pusharr";
    public static final String typePushClick = "pushclick";
    public static final String typeStart = "start";
    public static final String typeShare = "share";
    public static final String keyDuration = "duration";
    public static final String typeClick = "click";
    public static final String typeInView = "inview";
    public static final String typeState = "state";
    public static final String typePage = "page";
    public static final String typeIn = "in";
    public static final String typeGameInView = "gameinview";
    public static final String typeNovelInView = "novelinview";
    public static final String typeGameClick = "gameclick";
    public static final String typeNovelClick = "novelclick";
    public static final String typeSkipClick = "skipclick";
    public static final String typeActive = "active";

    /**
     * Preference keys that putDeviceInfo reads for "lon" and "lat"; the values are stored as
     * strings and default to "0".
     */
    public static final String keyLongitude = "yike_longitude";
    public static final String keyLatitude = "yike_latitude";
    /**
     * Static, so entries put here are merged into every instance's params on each putDeviceInfo
     * call, after the device fields.
     */
    public static HashMap<String, Object> extraParams = new HashMap<>();

    /**
     * Uses the application context from StatisticsManager, not a caller's context. Any exception
     * is printed and swallowed, so params may be left empty or partly filled.
     */
    public synchronized void fillDeviceInfo() {
        try {
            putDeviceInfo(StatisticsManager.getApplication().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each subclass decides which "type" to set and which of the two send methods to call.
     */
    public abstract void send();

    /**
     * Shared endpoints, parsed once at class load; reassigning either field changes where every
     * later request goes.
     */
    public static UrlPair reportUrl;
    public static UrlPair adReportUrl;

    static {
        reportUrl = UrlPair.fromUrl("https://report.example/data/stats/client");
        adReportUrl = UrlPair.fromUrl("https://adlog.example/adlog/report");
    }

    /**
     * Endpoint split into the base URL and the path, which HttpRequestManager takes separately.
     */
    public static class UrlPair {
        public String baseUrl;
        public String path;
        public String url;

        public static UrlPair fromUrl(String url) {
            UrlPair pair = new UrlPair();
            int index = url.lastIndexOf("/") + 1;
            pair.baseUrl = url.substring(0, index);
            pair.path = url.substring(index);
            pair.url = url;
            Uri uri = Uri.parse(pair.baseUrl);
            if (uri == null || TextUtils.isEmpty(uri.getHost())) {
                pair.baseUrl = url;
                pair.path = "";
            }
            return pair;
        }
    }

    /**
     * Instance getters, so a subclass can override the endpoint that sendAdReport and sendReport
     * post to.
     */
    public UrlPair getAdUrl() {
        return adReportUrl;
    }

    public UrlPair getReportUrl() {
        return reportUrl;
    }

    public enum Tag {
        t1,
        t2,
        t3,
        t4,
        t5,
        t6,
        t7,
        t8,
        t9,
        t10,
        t11,
        t12,
        t13,
        t14,
        t15,
        t16,
        t17,
        t18,
        t19,
        t20,
        t21,
        t22,
        t23,
        t24,
        t25,
        t26,
        t27,
        t28,
        t29,
        t30,
        t31,
        t32,
        t33,
        t34,
        t35,
        t36,
        t37,
        t38,
        t39,
        t40,
        t41,
        t42,
        t43,
        t44,
        t45,
        t46,
        t47,
        t48,
        t49,
        t50,
        t51,
        t52,
        t53,
        ;
    }


    public enum PageType {
        list,
        videoDetail,
        newsDetail,
        lockScreen,
        push,
        longPush,
        longRemindPush,
        lockScreenRemind;
    }

    public enum Ref {
        unknown,
        push,
        cashDetail,
        coinDetail,
        call_setting,
        inviteDetail,
        newsDetail,
        videoDetail,
        feedsList,
        videoList,
        dialog,
        meBanner,
        longPush,
        forecast, // 预测页广告
        adweb, // 金币流广告跳转时refer
        bbs_parts, // 信息流广告跳转时refer
        web, // 从外部浏览器进入APP
        login, // 从未认证的页面进入登录页并最后登录成功
        shaketoshake, //摇一摇
        rightTopCorner, // 应用内所有通过右上角跳转的浏览器的refer
        search, // 应用内搜索
        shortVideo, // 应用内短视频H5跳转
        signInDialog, // 签到弹窗广告打开web页面的 refer
        timeRedPackDialog, // 定时红包弹窗广告打开web页面的 refer
        coinDialog, // 金币弹窗广告打开web页面的 refer
        userTaskGuide, // 新手任务广告打开web页面的 refer
        videoRelative, // 短视频tab页加载下一条视频
        newsUpRelative, // 新闻tab页上拉刷新
        newsDownRelative, // 新闻tab页下拉刷新
        meTab, // “我的” tab 页
        bbsTab, // 首页-》“社区”tab页
        bbsFastAudioEnter, // 首页-》“社区”填充语音
        bindPhone, // 绑定手机页面
        loginExistAccount, // 登录帐号存在问题，点击登录，返回上一页面
        communityBanner, // 首页-》“社区”bannerView
        audio_material_home, // 视频编辑页面，选择背景音乐或预设语音
        audio_material_scene, // 视频编辑页面，推荐背景音乐或预设语音
        user_level, // 等级界面
        home, // 顶部搜索框
        file_clean, // 一键清理
        reportDialog, // 举报弹框
        user_settings, // 设置页面-设置头像
        accessibility_sms_perm_guide_activity, //短信权限引导界面-辅助功能(引导)
        accessibility_sms_perm_guide_dialog_main, //短信权限引导界面-辅助功能(主界面)->收到新短信时
        accessibility_file_clean, //文件清理
        one_key_login_pre, //预登录界面
        virus_detection_kill, //病毒查杀
        integral_wall_download, //积分墙下载
        h5,
        other, // 其它，可在此后面添加自定义值
    }

    public enum Operator {
        add,                // 添加
        delete,             // 删除
        edit,               // 编辑
        close,              // 关闭按钮
        auto_close,         // 定时自动关闭
        back,               // 返回按钮关闭
        refresh,            // 刷新
        ok,                 // 确定
        cancel,             // 取消
        next,               // 下一页
        guest,              // 游客登录
        hqyzm,              // 获取验证码
        sbdyzm,         // 收不到验证码
        login,              // 登录
        xsrw,               // 新手任务
        slide,              // 滑动
        fetch_link,         // 加载链接
        list_item,          // 信息流列表item  item位置，可以用于统计item点击顺序
        comment,            // 头部评论入口
        praise,             // 点赞
        tread,              // 点踩
        bbs_link,           // 帖子链接
        user_avatar,        // 用户头像
        bind,               // 绑定
        ckye,               // 查看余额
        ljlq,               // 立即领取
        shaketoshake,       // 摇一摇
        open,               // 打开
        share_income,       // 马上分享
        search,             // 搜索按钮
        auction_num,        // 猜竞拍价弹窗
        immediately_auction, // 立即竞拍
        auction_plus_price, // 加价竞拍
        logo,               // logo
        sign_in,            // 签到
        qrcode,             // 二维码
        wallet,             // 提现
        news,               // 资讯管理
        settings,           // 设置
        skip,               // 跳过
        user_interest,      // 用户兴趣标签
        reward_video,       // 激励视频
        reward_video_coin,  // 激励视频领取金币
        comment_root,       // 评论回复（根评论）
        comment_child,      // 评论回复（子评论）
        novel_near_read,    // 立即阅读
        novel_week_hot,     // 周榜
        novel_make_money,   // 赚钱指南
        novel_settings,     // 小说设置
        outside,
    }

    public enum Source {
        loginguide,         // 登录引导页
        xsrw,               // 新手任务
        share,              // 分享
        long_push,         // 通知栏长推送
        lock_screen,       // 锁屏新闻页面
        news_detail,       // 新闻详情页面
        adweb,              // 广告跳转的浏览器
        feed_list,          // 信息流列表
    }

    public enum PageId {
        pdgl,
        web_news,           // 外部跳转新闻
        video_list,         // 小视频列表
        news_detail,        // 新闻详情
        video_detail,       // 小视频详情
        login,              // 登录页
        adweb,              // 广告页
        bbs_detail,         // 帖子详情页面
        bbs_list,           // 社区页面的帖子信息流
        bbs_pic_list,       // 社区-图文列表
        bbs_video_list,     // 社区-视频列表
        bbs_gif_list,       // 社区-GIF列表
        bbs_audio_list,     // 社区-语音列表
        bbs_preset_audio_list, // 社区-预设语音列表
        tab_tools, //工具上报
        feeds_top_icon, // 资讯流上方ICON
    }

    /**
     * Each constant carries the string sent to the server, and toString returns that string, so
     * close and open print as "0" and "1" rather than as their names.
     */
    public enum State {
        close("0"),
        open("1"),
        no("no"),
        yes("yes"),
        cancel("cancel"),
        ok("ok"),
        success("success"),
        failure("failure"),
        limit("limit");

        public String value = "";

        State(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value();
        }

        public String value() {
            return value;
        }
    }

    /**
     * Posts one ad event to the ad endpoint without blocking the caller, and ignores a null map.
     * The callback only prints the outcome, so a failed post is neither retried nor queued.
     */
    public synchronized void sendAdReport(final Map map) {
        System.out.println();
        if (map == null) {
            return;
        }
        // while requests are held back, reports wait in the queue
        if (HttpRequestManager.isQueueMode()) {
            QueueStatistic.queue.add(map);
            return;
        }
        try {
            // The post runs on AsyncTask's shared pool, so the callbacks run off the caller's
            // thread. The catch covers the executor rejecting the task.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Base URL and path come from getAdUrl, which is read when the task runs, not
                    // when it is submitted.
                    HttpRequestManager.post(getAdUrl().path).setBaseUrl(getAdUrl().baseUrl)
                            .setParams(map).request(new ACallback<String>() {
                        @Override
                        public void onStart(String data) {

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            System.out.println(getClassName() + "==sendAd===data===errCode=" + errCode + "===errMsg=" + errMsg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            System.out.println(getClassName() + "==sendAd===data==" + data + "  type = " + map.get("type"));
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds params from scratch. The clear drops every earlier field, "type" included, so event
     * fields must be added after this call.
     */
    public synchronized void putDeviceInfo(Context context) {
        params.clear();
        // These defaults stay when reading the preferences throws.
        String longitude = "0";
        String latitude = "0";
        try {
            longitude = PreferenceManager.getDefaultSharedPreferences(context).getString(keyLongitude, "0");
            latitude = PreferenceManager.getDefaultSharedPreferences(context).getString(keyLatitude, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imei = ParamsUtil.getImei(context);
        params.put("deviceId", TelephoneUtil.getDeviceId(context));
        params.put("androidId", ParamsUtil.getAndroidId(context));
        params.put("verCode", StatisticsManager.appVersion);
        params.put("deviceVendor", AppUtil.getDeviceVendor().toLowerCase().toString());
        params.put("screen", AndroidUtil.getScreenSize(context));
        params.put("osVersion", AppUtil.getOsVersion() + "");
        params.put("os", "android");
        params.put("chanId", StatisticsManager.channel);
        params.put("lon", longitude);
        params.put("lat", latitude);
        params.put("imei", imei);
        params.put("mac", AndroidUtil.getMacAddress(context));
        try {
            // Has its own try, so a failure here skips only "net" and the fields after it are
            // still added.
            params.put("net", Network.getNetworkTypeName(Network.getNetworkType(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("netVendor", Network.getNetworkOperator(context));
        // Milliseconds since the epoch at fill time, not at send time; an event built early and
        // sent later carries the earlier time.
        params.put("ts", System.currentTimeMillis());
        params.put("appType", StatisticsManager.getProductName());
        params.put("ip", AndroidUtil.getIpAddress(context));
        params.put("oaid", ParamsUtil.getOaid(context));
        params.put("udif", ParamsUtil.getUdif(context));
        // Extra entries go in last, so a key such as "ts" in extraParams overrides the device
        // value. Empty keys are skipped and null values become "".
        if (extraParams != null && (!extraParams.isEmpty())) {
            Set<Map.Entry<String, Object>> entries = extraParams.entrySet();
            for (Map.Entry<String, Object> entity : entries) {
                if (!TextUtils.isEmpty(entity.getKey())) {
                    if (entity.getValue() == null) {
                        params.put(entity.getKey(), "");
                    } else {
                        params.put(entity.getKey(), entity.getValue());
                    }
                }
            }
        }
    }

    /**
     * Same flow as sendAdReport, but it posts to getReportUrl; ActiveStatistic sends through this
     * one.
     */
    public synchronized void sendReport(final Map map) {
        System.out.println();
        if (map == null) {
            return;
        }
        // while requests are held back, reports wait in the queue
        if (HttpRequestManager.isQueueMode()) {
            QueueStatistic.queue.add(map);
            return;
        }
        try {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    HttpRequestManager.post(getReportUrl().path).setBaseUrl(getReportUrl().baseUrl)
                            .setParams(map).request(new ACallback<String>() {
                        @Override
                        public void onStart(String data) {

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            System.out.println(getClassName() + "==send===data===errCode=" + errCode + "===errMsg=" + errMsg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            System.out.println(getClassName() + "==send===data==" + data + "  type = " + map.get("type"));
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every entry and overwrites keys already present. Unlike addParam, it copies null
     * values and empty keys unchanged; a null or empty map leaves params as they are.
     */
    public synchronized AbstractStatistic addParams(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return this;
        }

        this.params.putAll(params);

        return this;
    }

    /**
     * Returns this for chaining. An empty or null key is ignored, and a null value is stored as
     * "".
     */
    public synchronized AbstractStatistic addParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (value == null) {
            this.params.put(key, "");
        } else {
            this.params.put(key, value);
        }
        return this;
    }

    /**
     * Joins the items with commas inside brackets, with no quotes or spaces: ["a","b"] gives
     * "[a,b]". A null or empty list gives "[]", and a null element appears as "null".
     */
    public static String listToString(List<String> list) {
        String s = "[";

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    s += list.get(i);
                } else {
                    s += list.get(i) + ",";
                }
            }
        }

        s += "]";
        return s;

    }

}
