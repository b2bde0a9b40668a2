/*
 * Wraps the PlayTracker that lists progress checkpoints for a video ad.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * 视频播放进度监测。
 */
public class IncVideo implements Serializable {
    public PlayTracker playTrackers;

    public PlayTracker getPlayTrackers() {
        return playTrackers;
    }
}
