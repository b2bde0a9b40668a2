/*
 * Base for GDT reward video sessions: passes the impl to BaseGdt and builds one BaseRewardVideo
 * for subclasses.
 */
package com.ad.vendor.gdt;

import com.ad.vendor.BaseRewardVideo;

/**
 * 广点通激励视频的基类。
 */
public class GdtBaseReward extends BaseGdt {
    public BaseRewardVideo baseRewardVideo;

    public GdtBaseReward(GDTAdSdkImpl impl) {
        super(impl);
        // impl.context must already be set, because the helper is built from it.
        baseRewardVideo = new BaseRewardVideo(impl.context);
    }
}
