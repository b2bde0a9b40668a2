/*
 * Opens ad destinations from an AdData: the own reward-video screen, or a mini-program link with
 * the click URL as fallback.
 */
package com.ad.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.video.RewardVideoActivity;
import com.base.config.multiapps.params.StatsParams;

/**
 * 自有广告的页面跳转
 */
public class AdRouter {

    /**
     * 打开自有激励视频页
     */
    public static void routeAd(FragmentActivity activity, AdData adData, StatsParams statsParams, String sourceId, int hostFrom) {
        // A null activity or null ad data does nothing. The other arguments are not checked here.
        if (activity == null || adData == null) {
            return;
        }
        activity.startActivity(RewardVideoActivity.createIntent(activity, adData, statsParams, sourceId));
    }

    /**
     * 以小程序链接打开小程序，没有应用能打开时改开点击地址
     */
    public static void openMiniProgram(Context context, int from, AdData adData) {
        String link = adData.getMiniProgram();
        // Prefers the mini-program link. An empty link falls back to the click URL, and if both
        // are empty nothing opens.
        String url = !TextUtils.isEmpty(link) ? link : adData.getClickUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the view intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String clickUrl = adData.getClickUrl();
            // The click URL is tried only when it differs from the URL that just failed, so a
            // click-URL-only ad is not retried with the same link. A second failure is logged and
            // ignored.
            if (!TextUtils.isEmpty(clickUrl) && !clickUrl.equals(url)) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
