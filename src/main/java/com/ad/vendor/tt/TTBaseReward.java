/*
 * Toutiao base session that also owns a BaseRewardVideo created with the impl's context.
 */
package com.ad.vendor.tt;

import com.ad.vendor.BaseRewardVideo;

public class TTBaseReward extends BaseTT {

    public BaseRewardVideo rewardVideo;

    public TTBaseReward(ToutiaoAdAdkImpl adAdkImpl) {
        super(adAdkImpl);
        rewardVideo = new BaseRewardVideo(adAdkImpl.context);
    }
}
