/*
 * Stand-in for the Tencent GDT / 优量汇 ad SDK (com.qq.e 4.132.1002), which is on no registry.
 * It serves a placeholder ad and calls the listeners the app registers.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

/** A placeholder banner: received on load, exposed when attached, clicked when tapped. */
public class BannerView extends FrameLayout {
    private final String posId;
    private AbstractBannerADListener listener;
    private int refreshSeconds;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
    }

    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = StandIn.checkLoad(posId);
        StandIn.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            addView(StandIn.view(getContext(), StandIn.title(posId), Color.rgb(0x6a, 0x1b, 0x9a)));
            listener.onADReceiv();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getChildCount() > 0) {
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
