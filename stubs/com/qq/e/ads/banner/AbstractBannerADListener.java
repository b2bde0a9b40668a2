/*
 * Stand-in for the Tencent GDT / 优量汇 ad SDK (com.qq.e 4.132.1002), which is on no registry.
 * It serves a placeholder ad and calls the listeners the app registers.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceiv();

    public void onADExposure() {
    }

    public void onADClicked() {
    }

    public void onADClosed() {
    }
}
