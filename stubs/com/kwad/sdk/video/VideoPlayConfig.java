/*
 * Stand-in for the KuaiShou ad SDK (com.kwad.sdk 2.6.2), which is on no registry. It serves a
 * placeholder ad and calls the listeners the app registers.
 */
package com.kwad.sdk.video;

/** Playback options of a video ad; null plays with the defaults. */
public class VideoPlayConfig {
    public boolean showLandscape;
    public boolean skipThirtySecond;
}
