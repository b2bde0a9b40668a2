/*
 * Contract for an ad that the vendor SDK renders itself: the caller takes getView, calls render
 * and checks isReady, and a listener that also supplies the Activity receives show and click.
 */
package com.ad.config;

import android.app.Activity;
import android.view.View;

import com.ad.model.bean.ad.AdSdkInfo;

/**
 * 一条模板广告（SDK 渲染好的视图），由各厂商实现。
 */
public interface AdSdkViewInterface {

    View getView();

    AdSdkInfo getAdSdkInfo();

    boolean isReady();

    String getAdType();

    void destroy();

    void render();

    void setInteractiveListener(AdInteractiveListener listener);

    interface AdInteractiveListener {
        Activity getActivity();

        void onAdShow();

        void onAdClick();

        /**
         * Default no-op, so listeners handle dislike only if they need to.
         */
        default void onDislike() {
        }
    }
}
