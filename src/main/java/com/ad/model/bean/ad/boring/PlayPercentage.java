/*
 * One video checkpoint with its tracker URLs. hasSendUrl is a per-checkpoint flag for whether
 * these trackers were already sent.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;
import java.util.List;

/**
 * 播放到 checkpoint（0~1）时上报的监测链接。
 */
public class PlayPercentage implements Serializable {
    public double checkpoint;
    public List<String> trackers;
    public boolean hasSendUrl;

    public void setCheckpoint(double checkpoint) {
        this.checkpoint = checkpoint;
    }

    public List<String> getTrackers() {
        return trackers;
    }
}
