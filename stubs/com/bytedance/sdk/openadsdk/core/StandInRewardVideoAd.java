/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

/**
 * A placeholder reward video, creative in field b. Shown, it plays for VIDEO_MILLIS, rewards
 * and is closed.
 */
public class StandInRewardVideoAd implements TTRewardVideoAd {
    StandInCreative b;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    public StandInRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        this.b = StandInCreative.forCodeId(slot.getCodeId(), 3);
    }

    @Override
    public int getInteractionType() {
        return 3;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("media_extra", slot.getMediaExtra());
        return extra;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        StandInViews.post(l::onAdShow);
        StandInViews.postDelayed(() -> {
            l.onVideoComplete();
            l.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName());
            l.onAdClose();
        }, StandInViews.VIDEO_MILLIS);
    }
}
