package com.base.config.multiapps;

/**
 * The app's configuration values, shared by the base libraries: set at start-up (ids, channel)
 * and by the server's answers.
 */
public class Config {
    /** The app's id at the ad and stats servers. */
    public static String appId;
    /** The channel the ad statistics report under. */
    public static String statsConfig;
    /** The device id made at start-up (UdifGenerator). */
    public static String udif;
    public static String digitUnionId;
    public static String tongdunId;
    /** Whether a tapped push clears the activities above the one it opens. */
    public static boolean clearTopOnPushClick;
    /** The wait the server sets before a reward video may be watched again. */
    public static int rewardVideoCountdownSeconds;
}
