/*
 * Callbacks from a feed ad view: close tap, skip tap, and shown.
 */
package com.ad.view;

/**
 * 信息流广告视图的回调
 */
public interface NativeViewCallback {

    void onCloseClick();

    void onSkipClick();

    /**
     * 广告已展示在视图中
     */
    void onAdViewed();
}
