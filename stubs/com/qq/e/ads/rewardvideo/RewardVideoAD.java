/*
 * Stand-in for the Tencent GDT / 优量汇 ad SDK (com.qq.e 4.132.1002), which is on no registry.
 * It serves a placeholder ad and calls the listeners the app registers.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * A placeholder reward video. Shown, it plays for VIDEO_MILLIS, rewards and is closed.
 * Internally, as in the SDK, field c.a.g holds the creative JSON the app's GdtVideoParser reads.
 */
public class RewardVideoAD {
    static class Response {
        JSONObject g;
        JSONObject R;
        String M;
    }

    static class Inner {
        Response a = new Response();
    }

    Inner c = new Inner();
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = StandIn.checkLoad(posId);
        StandIn.MAIN.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            c.a.g = StandIn.creative(posId);
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) {
            listener.onError(new AdError(4014, "ad not loaded"));
            return;
        }
        loaded = false;
        StandIn.MAIN.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        StandIn.MAIN.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        }, StandIn.VIDEO_MILLIS);
    }
}
