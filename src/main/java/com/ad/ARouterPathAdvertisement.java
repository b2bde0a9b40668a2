/*
 * Holds the route path strings for the advertisement module's activities. Each nested class under
 * Activity has one constant made by appending "/activity/<Name>" to rootPath, so every route
 * shares the same first level.
 */
package com.ad;

/**
 * 路由路径注册类
 */

public class ARouterPathAdvertisement {
    /**
     * 所属模块名作为路径的第一级，即最基础层级
     */
    public static final String rootPath = "/advertisement";
    /**
     * 定义路由到activity的路径
     */
    public static class Activity {

        /**
         * Each path is a compile-time concatenation. For example, installGuidePath becomes
         * "/advertisement/activity/InstallGuide", and changing rootPath moves every route at once.
         */
        public static final class InstallGuide {
            public final static String installGuidePath = rootPath + "/activity/InstallGuide";
        }

        public static final class WebAd {
            public final static String webAdPath = rootPath + "/activity/WebAd";
        }

        public static final class Modification {
            public final static String modificationPath = rootPath + "/activity/Modification";
        }

        public static final class AdPosition {
            public final static String adPositionPath = rootPath + "/activity/AdPosition";
        }

        public static final class RewardVideoBack {
            public final static String rewardVideoBackPath = rootPath + "/activity/RewardVideoBack";
        }

        public static final class RewardVideo {
            public final static String rewardVideoPath = rootPath + "/activity/RewardVideo";
        }

        public static final class PopRewardVideoTemp {
            public final static String popRewardVideoTempPath = rootPath + "/activity/PopRewardVideoTemp";
        }
    }
}
