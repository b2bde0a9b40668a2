/*
 * Holds the PlayPercentage checkpoints reported as a video plays. The getter may return null.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;
import java.util.List;

/**
 * 一组按播放进度上报的监测。
 */
public class PlayTracker implements Serializable {
    public List<PlayPercentage> playPercentage;

    public List<PlayPercentage> getPlayPercentage() {
        return playPercentage;
    }
}
