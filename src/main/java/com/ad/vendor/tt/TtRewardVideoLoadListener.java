/*
 * Receives the outcome of a Toutiao reward video load started by TtVideoSession.loadAd. A failure
 * reports the error and a failed load, then tells the wrapper there is no ad. A success reports a
 * loaded result and, only when the session's current placement equals the codeId captured at
 * request time, stores the ad on the session, attaches a TtRewardVideoInteractionListener with a
 * new RewardVideoState, and asks rewardVideo for the click status. barClicked is shared with that
 * interaction listener.
 */
package com.ad.vendor.tt;

import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.FakeAdSdkData;
import com.ad.model.bean.ad.RewardVideoState;
import com.ad.stats.StatsFactory;
import com.base.clog.Logger;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final TtVideoSession session;
    public final SDKAdLoader.SdkAdRequestWrapper wrapper;
    public final String codeId;
    public boolean barClicked;
    public TtRewardVideoLoadListener(TtVideoSession session, SDKAdLoader.SdkAdRequestWrapper wrapper, String codeId) {
        this.session = session;
        this.wrapper = wrapper;
        this.codeId = codeId;
        barClicked = false;
    }
    @Override
    public void onError(int code, String message) {
        // The error key joins vendor, code and message with triple underscores; for example, code
        // 20001 with message "x" gives toutiao___20001___x.
        StatsFactory.reportError("toutiao___"+code+"___"+message, wrapper);
        StatsFactory.reportLoadResult(wrapper, false);

        Logger.debug("SDKAdLoader_Toutiao", "loadRewardVideoAd onError"+message);
        wrapper.onNoAd(wrapper, message);
    }
    //视频资源缓存到本地的回调
    @Override
    public void onRewardVideoCached() {
        Logger.debug("SDKAdLoader_Toutiao", "loadRewardVideoAd  cached");
    }

    //视频广告的素材加载完毕的回调
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        StatsFactory.reportLoadResult(wrapper, true);

        Logger.debug("SDKAdLoader_Toutiao", "loadRewardVideoAd loaded");
        final RewardVideoState state = new RewardVideoState();

        //只处理当前广告位的请求结果
        if (TextUtils.equals(session.impl.placementId, codeId)) {
            session.impl.rewardVideoAd = ad;
            session.impl.rewardVideoAd.setRewardAdInteractionListener(new TtRewardVideoInteractionListener(this, state));
            AdSdkInfo initAdSdkInfo = ReflectUtils.buildAdSdkInfo(ad);

            session.rewardVideo.requestClickStatus(wrapper, initAdSdkInfo, new FakeAdSdkData(wrapper));
        }

    }
}
