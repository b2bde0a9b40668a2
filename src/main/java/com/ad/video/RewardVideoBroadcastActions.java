/*
 * Holds three action-string constants, one per watch-video broadcast.
 */
package com.ad.video;

/**
 * 网赚弹框“看视频”按钮发出的本地广播
 */
public class RewardVideoBroadcastActions {

    public static final String TIME_RED_PACK_ACTION = "com.advertisement.core.video.action.TIME_RED_PACK";

    public static final String SIGN_IN_PLAY_ACTION = "com.advertisement.core.video.action.SIGN_IN_PLAY";

    public static final String NEW_SIGN_IN_PLAY_ACTION = "com.advertisement.core.video.action.NEW_SIGN_IN_PLAY";
}
