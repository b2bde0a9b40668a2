/*
 * Start and completion tracking URL lists for a feed video ad.
 */
package com.ad.model.bean.feeds;

import java.io.Serializable;
import java.util.List;

/**
 * 信息流视频广告的播放监测链接。
 */
public class VideoTracker implements Serializable {
    public List<String> start;
    public List<String> complete;
}
