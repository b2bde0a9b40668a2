/*
 * Stand-in for the Tencent GDT / 优量汇 ad SDK (com.qq.e 4.132.1002), which is on no registry.
 * It serves a placeholder ad and calls the listeners the app registers.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * A placeholder native ad (one image). Internally, as in the SDK, field a.c.S holds the creative
 * JSON the app's GdtNativeParser reads.
 */
public class StandInNativeUnifiedADData implements NativeUnifiedADData {
    static class Response {
        JSONObject S;
        JSONObject R;
        String M;
    }

    static class Inner {
        Response c = new Response();
    }

    Inner a = new Inner();
    private final String posId;
    private NativeADEventListener listener;

    StandInNativeUnifiedADData(String posId) {
        this.posId = posId;
        a.c.S = StandIn.creative(posId);
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public void resume() {
    }

    @Override
    public String getImgUrl() {
        return a.c.S.optString("img");
    }

    @Override
    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    @Override
    public String getDesc() {
        return a.c.S.optString("desc");
    }

    @Override
    public String getIconUrl() {
        return getImgUrl();
    }

    @Override
    public String getTitle() {
        return StandIn.title(posId);
    }

    /** 1: one image with text. */
    @Override
    public int getAdPatternType() {
        return 1;
    }

    /** The click views report clicks; the ad counts as exposed once bound. */
    @Override
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                });
            }
        }
        StandIn.MAIN.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        if (mediaListener != null) {
            mediaListener.onVideoInit();
            mediaListener.onVideoReady();
        }
    }
}
