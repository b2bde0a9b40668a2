/*
 * Base for Kuaishou reward and full-screen video sessions: keeps the impl and builds one
 * BaseRewardVideo from its context.
 */
package com.ad.vendor.ks;

import com.ad.vendor.BaseRewardVideo;

/**
 * 快手激励/全屏视频的基类。
 */
public class KsBaseReward extends BaseKs {
    public BaseRewardVideo baseRewardVideo;

    public KsBaseReward(KuaiShouAdSdkImpl impl) {
        super(impl);
        baseRewardVideo = new BaseRewardVideo(impl.context);
    }
}
