/*
 * Defines session type codes and a factory that builds a vendor session for one of them; NONE, -1,
 * lies outside the listed codes.
 */
package com.ad.vendor;

public interface SessionFactory<Session> {
    static final int NONE = -1;

    int VIDEO = 0;
    int VIDEO_ALT = 1;
    int PLAYABLE = 10;
    int INTERSTITIAL = 20;
    int REWARD_BANNER = 21;
    int NATIVE = 30;

    int DRAW_FEED = 50;
    int WEB_BANNER = 51;
    int SPLASH = 52;
    int FULL_SCREEN = 53 ;
    int EXPRESS = 54;

    /**
     * 创建 session 出来
     */
    Session createSession(int type);

}
