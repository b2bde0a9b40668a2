/*
 * Holds one video ad creative: its media URL, play duration, optional file size and the Vpt block
 * of tracking URL lists. The fields are public and also exposed through plain getters and setters.
 * Nothing here checks the required fields.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * 视频广告素材实体类：
 * 媒体链接地址、视频播放时长、视频文件大小、视频监测数据
 */
public class Video implements Serializable {

    // 视频监播元素:必选。封装的是一些二级标签，例如pp,fullscreen,replay等。
    public Vpt vpt;

    // 视频广告素材url:必选
    public String videoUrl;

    // 时长:必选
    public long duration;

    // 文件大小:可选
    public long videoSize;


    /**
     * duration and videoSize are primitives that default to 0, so an unset value reads as 0 and
     * cannot be told apart from a real zero.
     */
    public long getDuration() {
        return duration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns null when setVpt was never called, even though the field is marked required.
     */
    public Vpt getVpt() {
        return vpt;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVpt(Vpt vpt) {
        this.vpt = vpt;
    }

}
