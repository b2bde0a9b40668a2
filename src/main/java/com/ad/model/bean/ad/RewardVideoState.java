/*
 * Two independent flags, both false when created; the setters impose no order, so playComplete can
 * be set without clickState and either can be reset.
 */
package com.ad.model.bean.ad;

/**
 * 一次激励视频播放的状态：是否点击过、是否播放完成。
 */
public class RewardVideoState {
    private boolean clickState;
    private boolean playComplete;

    public boolean isClickState() {
        return clickState;
    }

    public void setClickState(boolean clickState) {
        this.clickState = clickState;
    }

    public boolean isPlayComplete() {
        return playComplete;
    }

    public void setPlayComplete(boolean playComplete) {
        this.playComplete = playComplete;
    }
}
