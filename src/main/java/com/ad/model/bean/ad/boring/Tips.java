/*
 * Two text fields shown before a reward video: the app to download, or the web page.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * 激励视频播放前的提示：下载的应用名或网页。
 */
public class Tips implements Serializable {
    public String apk;
    public String h5;

    public String getApk() {
        return apk;
    }

    public String getH5() {
        return h5;
    }
}
