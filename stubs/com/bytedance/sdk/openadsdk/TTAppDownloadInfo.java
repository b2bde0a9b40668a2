/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk;

public class TTAppDownloadInfo {
    private final long id;

    public TTAppDownloadInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
