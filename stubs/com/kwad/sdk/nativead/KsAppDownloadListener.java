/*
 * Stand-in for the KuaiShou ad SDK (com.kwad.sdk 2.6.2), which is on no registry. It serves a
 * placeholder ad and calls the listeners the app registers.
 */
package com.kwad.sdk.nativead;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadFinished();

    void onInstalled();

    void onProgressUpdate(int progress);
}
