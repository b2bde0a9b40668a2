/*
 * Plays an in-house reward video and broadcasts completion. createIntent builds the launch intent
 * carrying the AdData, optional stats params and a source id. onCreate finishes at once when the
 * ad or its video is missing; otherwise it reports exposure and starts the JZ player. On
 * auto-completion the activity records the ad statically, reports completion trackers and sends
 * the reward broadcast. onDestroy tells the request held in sRequestWrapper that the page closed.
 */
package com.ad.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ad.ARouterPathAdvertisement;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.session.video.VideoAdRequest;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.config.multiapps.params.StatsParams;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 播放自有（api）激励视频，播完后发出奖励广播
 */
@Route(path = ARouterPathAdvertisement.Activity.RewardVideo.rewardVideoPath)
public class RewardVideoActivity extends AppCompatActivity {

    public static final String EXTRA_AD_DATA = "RewardVideoActivity.EXTRA_AD_DATA";

    /**
     * The completion broadcast uses the same key for its stats params.
     */
    public static final String EXTRA_STATS_PARAMS = "EXTRA_STATS_PARAMS";

    public static final String EXTRA_SOURCE_ID = "RewardVideoActivity.EXTRA_SOURCE_ID";

    /**
     * 最近一次播放完成的广告
     */
    public static AdData sVideoCompleteData;

    /**
     * 正在播放的广告的请求，页面关闭时告知它
     */
    public static SDKAdLoader.SdkAdRequestWrapper sRequestWrapper;

    public AdData adData;

    public JZVideoPlayerStandard videoPlayer;

    /**
     * adData is read back with getSerializableExtra and statsParams with getParcelableExtra, so
     * they must travel in those forms.
     */
    public static Intent createIntent(Context context, AdData adData, StatsParams statsParams, String sourceId) {
        Intent intent = new Intent(context, RewardVideoActivity.class);
        intent.putExtra(EXTRA_AD_DATA, adData);
        intent.putExtra(EXTRA_STATS_PARAMS, statsParams);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adData = (AdData) getIntent().getSerializableExtra(EXTRA_AD_DATA);
        if (adData == null || adData.getVideo() == null) {
            finish();
            return;
        }
        // An anonymous subclass hooks auto-completion. super runs first so the player finishes its
        // own completion handling before the reward is sent.
        videoPlayer = new JZVideoPlayerStandard(this) {
            @Override
            public void onAutoCompletion() {
                super.onAutoCompletion();
                onVideoComplete();
            }
        };
        setContentView(videoPlayer);
        // Exposure is reported once per creation, before playback starts.
        BoringAdDataUtil.exposeAd(this, adData);
        videoPlayer.setUp(adData.getVideo().getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        videoPlayer.startVideo();
    }

    /**
     * 播放完成：上报完成地址并发出奖励广播，统计参数取自播放的广告（同各厂商）
     */
    public void onVideoComplete() {
        // Records the ad statically so it can still be read after this activity is gone.
        sVideoCompleteData = adData;
        BoringAdDataUtil.reportCompleteTrackers(adData);
        // Uses the launch stats params, or a new object when none were passed. Source and rid are
        // then overwritten from the played ad.
        StatsParams statsParams = getIntent().getParcelableExtra(EXTRA_STATS_PARAMS);
        if (statsParams == null) {
            statsParams = new StatsParams();
        }
        statsParams.setSource(adData.getType());
        statsParams.setRid(adData.getRid());
        Intent intent = new Intent(SDKAdLoader.rewardVideoCompleteAction);
        intent.putExtra(EXTRA_STATS_PARAMS, statsParams);
        // The launch source id is sent under the external request id key.
        intent.putExtra(SDKAdLoader.externalRequestIdKey, getIntent().getStringExtra(EXTRA_SOURCE_ID));
        // Always false, because this page has no click handling.
        intent.putExtra(SDKAdLoader.externalClickStateKey, false);
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player before the close notice.
        JZVideoPlayer.releaseAllVideos();
        // 离开播放页（播完或中途）时告知请求，同各厂商的关闭回调
        SDKAdLoader.SdkAdRequestWrapper wrapper = sRequestWrapper;
        // Runs only when finishing, so a recreation from a configuration change does not notify.
        // The static field is cleared first so the notice is sent only once, whether or not the
        // video completed.
        if (isFinishing() && wrapper != null) {
            sRequestWrapper = null;
            if (wrapper.request instanceof VideoAdRequest) {
                ((VideoAdRequest) wrapper.request).onVideoPageClose();
            }
        }
    }
}
