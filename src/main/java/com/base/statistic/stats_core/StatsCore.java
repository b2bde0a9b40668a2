/*
 * Static entry points that turn event arguments into statistic objects and send them immediately.
 * Each report method fills the matching builder from its own parameters plus optional fields taken
 * from a StatsBuilder, then calls build().send(). When the StatsBuilder is null, every optional
 * field is sent as an empty string. The shorter overloads delegate with a null StatsBuilder.
 */
package com.base.statistic.stats_core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.base.statistic.stats_own.ActiveStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.base.statistic.stats_own.PageStatistic;
import com.base.statistic.stats_own.PushStatistic;
import com.base.statistic.stats_own.StateStatistic;
import com.base.statistic.stats_own.StatsBuilder;

public class StatsCore {

    public static void init(Application application, boolean debug) {

    }

    /**
     * 上报激活
     */
    public static void reportActive() {
        // Sends an activation event with no fields set by the caller.
        ActiveStatistic.Builder builder = new ActiveStatistic.Builder();

        builder.build().send();
    }

    /**
     * 上报状态信息
     */
    public static void reportState(Context context, String sType) {
        // Same as passing a null StatsBuilder, so only sType carries a caller value and the other
        // five fields are empty strings.
        reportState(context, sType, null);
    }

    /**
     * 上报状态信息
     */
    public static void reportState(Context context, String sType, StatsBuilder statsBuilder) {
        // sType identifies the state event. state, tag, tags, clientId and ext come from
        // statsBuilder, or are "" when it is null.
        StateStatistic.Builder builder = new StateStatistic.Builder();
        builder.setSType(sType)
                .setState(statsBuilder == null ? "" : statsBuilder.getState())
                .setTag(statsBuilder == null ? "" : statsBuilder.getTag())
                .setTags(statsBuilder == null ? "" : statsBuilder.getTags())
                .setClientId(statsBuilder == null ? "" : statsBuilder.getClientId())
                .setExt(statsBuilder == null ? "" : statsBuilder.getExt())
                .build().send();
    }

    /**
     * 上报页面曝光
     * @param pType  页面标识
     */
    public static void reportPage(Context context, String pType) {
        // Delegates with a null StatsBuilder, so newsId, ref, ext and tag are sent empty.
        reportPage(context, pType, null);
    }

    /**
     * 上报页面曝光
     * @param pType 页面标识
     */
    public static void reportPage(Context context, String pType, StatsBuilder statsBuilder) {
        PageStatistic.Builder builder = new PageStatistic.Builder();

        // pType names the page. Unlike click and exposure, page reports send no title or url.
        builder.setPType(pType)
                .setNewsId(statsBuilder == null ? "" : statsBuilder.getNewsId())
                .setRef(statsBuilder == null ? "" : statsBuilder.getRef())
                .setExt(statsBuilder == null ? "" : statsBuilder.getExt())
                .setTag(statsBuilder == null ? "" : statsBuilder.getTag())
                .build().send();

    }

    /**
     * 上报广告状态
     */
    public static void reportAdState(Context context, String adId, String adInfo) {
        // Delegates with a null StatsBuilder, so source and positionId are sent empty.
        reportAdState(context, adId, adInfo, null);
    }

    /**
     * 上报广告状态
     */
    public static void reportAdState(Context context, String adId, String adInfo, StatsBuilder statsBuilder) {

        // The three ad methods differ only in the event name given to the builder: "adstate" here,
        // "adinview" and "adclick" below. Source and position come from the StatsBuilder's ad
        // fields, while adId and adInfo are passed through as given.
        AdStatistic.Builder builder = new AdStatistic.Builder("adstate");
        builder.source(statsBuilder == null ? "" : statsBuilder.getAdSource())
                .positionId(statsBuilder == null ? "" : statsBuilder.getAdPosition())
                .adId(adId)
                .adInfo(adInfo)
                .build().send();
    }


    /**
     * 上报广告曝光
     */
    public static void reportAdView(Context context, String adId, String adInfo) {
        // Delegates with a null StatsBuilder, so only adId and adInfo carry values.
        reportAdView(context, adId, adInfo, null);
    }

    /**
     * 上报广告曝光
     */
    public static void reportAdView(Context context, String adId, String adInfo, StatsBuilder statsBuilder) {

        // Same fields as reportAdState, sent under the "adinview" event name.
        AdStatistic.Builder builder = new AdStatistic.Builder("adinview");
        builder.source(statsBuilder == null ? "" : statsBuilder.getAdSource())
                .positionId(statsBuilder == null ? "" : statsBuilder.getAdPosition())
                .adId(adId)
                .adInfo(adInfo)
                .build().send();
    }

    /**
     * 上报广告点击
     */
    public static void reportAdClick(Context context, String adId, String adInfo) {
        // Delegates with a null StatsBuilder, so only adId and adInfo carry values.
        reportAdClick(context, adId, adInfo, null);
    }

    /**
     * 上报广告点击
     */
    public static void reportAdClick(Context context, String adId, String adInfo, StatsBuilder statsBuilder) {

        // Same fields as reportAdState, sent under the "adclick" event name.
        AdStatistic.Builder builder = new AdStatistic.Builder("adclick");
        builder.source(statsBuilder == null ? "" : statsBuilder.getAdSource())
                .positionId(statsBuilder == null ? "" : statsBuilder.getAdPosition())
                .adId(adId)
                .adInfo(adInfo)
                .build().send();
    }
    /**
     * 上报点击
     */
    public static void reportClick(Context context, String mType) {
        // Delegates with a null StatsBuilder, so only the event name carries a value.
        reportClick(context, mType, null);
    }

    /**
     * 上报点击
     */
    public static void reportClick(Context context, String mType, StatsBuilder statsBuilder) {
        // mType becomes the event name. Click reports send newsId, ref, title, url, ext and tag.
        ClickStatistic.Builder builder = new ClickStatistic.Builder();

        builder.setEventName(mType)
                .setNewsId(statsBuilder == null ? "" : statsBuilder.getNewsId())
                .setRef(statsBuilder == null ? "" : statsBuilder.getRef())
                .setTitle(statsBuilder == null ? "" : statsBuilder.getTitle())
                .setUrl(statsBuilder == null ? "" : statsBuilder.getUrl())
                .setExt(statsBuilder == null ? "" : statsBuilder.getExt())
                .setTag(statsBuilder == null ? "" : statsBuilder.getTag())
                .build().send();

    }

    /**
     * 上报曝光
     */
    public static void reportExposure(Context context, String eventId) {
        // Delegates with a null StatsBuilder, so only the event name carries a value.
        reportExposure(context, eventId, null);
    }

    /**
     * 上报曝光
     */
    public static void reportExposure(Context context, String eventId, StatsBuilder statsBuilder) {
        // Sends the same fields as reportClick except tag.
        ExposureStatistic.Builder builder = new ExposureStatistic.Builder();
        builder.setEventName(eventId)
                .setNewsId(statsBuilder == null ? "" : statsBuilder.getNewsId())
                .setTitle(statsBuilder == null ? "" : statsBuilder.getTitle())
                .setUrl(statsBuilder == null ? "" : statsBuilder.getUrl())
                .setExt(statsBuilder == null ? "" : statsBuilder.getExt())
                .setRef(statsBuilder == null ? "" : statsBuilder.getRef())
                .build().send();
    }

    /**
     * 上报推送到达
     */
    public static void reportPushArrive(Context context, String arriveId, StatsBuilder statsBuilder) {
        // The caller's id becomes the push type, and the second builder argument is a fixed
        // string. Arrival and click reports differ only in the first argument, "pusharr" or
        // "pushclick".
        PushStatistic.Builder builder = new PushStatistic.Builder("pusharr", "firebase");
        // TextUtils.isEmpty treats null and "" alike. For example, newsId "" with itemId "42"
        // sends "42". If newsId is empty, itemId is sent as-is, even when it is null.
        builder.setPushType(arriveId)
                .setClientId(statsBuilder == null ? "" : statsBuilder.getClientId())
                // newsId 为空时改用 itemId
                .setNewsId(statsBuilder == null ? "" : (TextUtils.isEmpty(statsBuilder.getNewsId())? statsBuilder.getItemId() : statsBuilder.getNewsId()))
                .setNewsType(statsBuilder == null ? "" : statsBuilder.getNewsType())
                .setTitle(statsBuilder == null ? "" : statsBuilder.getTitle())
                .setUrl(statsBuilder == null ? "" : statsBuilder.getUrl())
                .build().send();
    }

    /**
     * 上报推送点击
     */
    public static void reportPushClick(Context context, String clickId, StatsBuilder statsBuilder) {
        // Same fields and newsId fallback as reportPushArrive, sent under the "pushclick" event
        // name.
        PushStatistic.Builder builder = new PushStatistic.Builder("pushclick", "firebase");
        builder.setPushType(clickId)
                .setClientId(statsBuilder == null ? "" : statsBuilder.getClientId())
                // newsId 为空时改用 itemId
                .setNewsId(statsBuilder == null ? "" : (TextUtils.isEmpty(statsBuilder.getNewsId())? statsBuilder.getItemId() : statsBuilder.getNewsId()))
                .setNewsType(statsBuilder == null ? "" : statsBuilder.getNewsType())
                .setTitle(statsBuilder == null ? "" : statsBuilder.getTitle())
                .setUrl(statsBuilder == null ? "" : statsBuilder.getUrl())
                .build().send();
    }


}
