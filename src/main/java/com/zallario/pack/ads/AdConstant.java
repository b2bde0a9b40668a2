package com.zallario.pack.ads;

/**
 * Map keys that AdInvoker.createBoringVendor uses to look up position ids and token URLs, one pair
 * for each suffix.
 */
public class AdConstant {
    public static final String endWith01Key = "end_with_01";
    public static final String endWith03Key = "end_with_03";
    public static final String endWith05Key = "end_with_05";
    public static final String endWith17Key = "end_with_17";
    public static final String tokenEndWith01Key = "token_end_with_01";
    public static final String tokenEndWith03Key = "token_end_with_03";
    public static final String tokenEndWith05Key = "token_end_with_05";
    public static final String tokenEndWith17Key = "token_end_with_17";

    /**
     * Handler messages of AdInvoker.loadRewardAd: the video loaded, no ad, the reward (obj: the
     * reward broadcast's extras Bundle), the video page closed.
     */
    public static final int MSG_REWARD_LOADED = 0x5101;
    public static final int MSG_REWARD_NO_AD = 0x5102;
    public static final int MSG_REWARD_VERIFIED = 0x5103;
    public static final int MSG_REWARD_CLOSED = 0x5104;
    /**
     * Handler message of AdInvoker.loadSplashAd, sent once when the launcher may go on; arg1 tells
     * why (SPLASH_FINISHED, SPLASH_CLICKED, SPLASH_NO_AD).
     */
    public static final int MSG_SPLASH_DONE = 0x5201;
    public static final int SPLASH_FINISHED = 0;
    public static final int SPLASH_CLICKED = 1;
    public static final int SPLASH_NO_AD = 2;

}
