/*
 * Stand-in for the KuaiShou ad SDK (com.kwad.sdk 2.6.2), which is on no registry. It serves a
 * placeholder ad and calls the listeners the app registers.
 */
package com.kwad.sdk.protocol.model;

/** The ad position (pos id) to load, and the wanted width. */
public class AdScene {
    public long posId;
    public int width;
    public int height;
    public int adNum = 1;

    public AdScene(long posId) {
        this.posId = posId;
    }
}
