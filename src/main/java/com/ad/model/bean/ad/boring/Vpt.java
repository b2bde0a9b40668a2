/*
 * Groups the tracking URL lists for a video ad: separate string lists for entering fullscreen,
 * leaving fullscreen and replay, plus a list of PlayPercentage entries for progress tracking. Each
 * list is stored and returned by reference and may be null.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;
import java.util.List;

public class Vpt implements Serializable {
    // 视频播放进入全屏时请求，替换MACRO为真实值（暂请求，暂无法获取）
    public List<String> fullscreen;

    // 视频间歇监播请求,封装的是一些三级标签，例如duration，trackingUrls等
    public List<PlayPercentage> playPercentage;

    // 视频重播时请求，替换MACRO为真实值
    public List<String> replay;

    // 视频播放退出全屏时请求，替换MACRO为真实值（暂请求，暂无法获取）
    public List<String> unfullscreen;

    public List<String> getFullscreen() {
        return fullscreen;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it is seen by this Vpt and
     * by every other holder of the list.
     */
    public List<PlayPercentage> getPlayPercentage() {
        return playPercentage;
    }

    public List<String> getReplay() {
        return replay;
    }
    public List<String> getUnfullscreen() {
        return unfullscreen;
    }

    /**
     * Setters store the given list without copying it; passing null clears that kind of tracking.
     */
    public void setFullscreen(List<String> fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setPlayPercentage(List<PlayPercentage> playPercentage) {
        this.playPercentage = playPercentage;
    }

    public void setReplay(List<String> replay) {
        this.replay = replay;
    }

    public void setUnfullscreen(List<String> unfullscreen) {
        this.unfullscreen = unfullscreen;
    }
}
