/*
 * SDK request callbacks for reward videos, adding a video-page-closed notification.
 */
package com.ad.session.video;

import com.ad.SDKAdLoader;

/**
 * 激励视频的回调，另有视频页关闭。
 */
public interface VideoAdRequest extends SDKAdLoader.SdkAdRequest {
    void onVideoPageClose();
}
