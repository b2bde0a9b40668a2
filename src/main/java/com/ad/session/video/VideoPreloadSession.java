/*
 * Session contract for loading a video ahead of time, then attaching an activity.
 */
package com.ad.session.video;

import android.support.v4.app.FragmentActivity;

import com.ad.session.Session;

public interface VideoPreloadSession extends Session {
    void attachActivity(FragmentActivity fragmentActivity);

    void preload();
}
