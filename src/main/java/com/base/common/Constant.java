/*
 * Groups app-wide constants: statistics event keys in nested interfaces, and server addresses that
 * are each split once into a UrlPair. UrlPair.parse keeps the full url and splits it at the last
 * slash into a directory and a file name, treating a url without a host as one directory.
 */
package com.base.common;

import android.net.Uri;
import android.text.TextUtils;

public interface Constant {

    class UrlPair {
        public String directory;
        public String fileName;
        public String fullUrl;

        public static UrlPair parse(String url) {
            UrlPair result = new UrlPair();
            int lastSplitIndex = url.lastIndexOf("/") + 1;
            result.directory = url.substring(0, lastSplitIndex);
            result.fileName = url.substring(lastSplitIndex);
            result.fullUrl = url;
            Uri uri = Uri.parse(result.directory);
            // A url without a host, such as a/b, first gives directory a/; that has no host, so
            // the block below replaces it with a/b and an empty file name.
            if (uri == null || TextUtils.isEmpty(uri.getHost())) {
                // no host: keep the whole url as directory
                result.directory = url;
                result.fileName = "";
            }
            return result;
        }
    }

    interface StatsExposure {
        String DEEPLINK_BACKVIEW = "deeplink_backview";
        String ACCESSIBILITY_EXIT_DIALOG = "accessibility_exit_dialog";
        String ACCESSIBILITY_WALLPAPER = "accessibility_wallpaper";
        String MANUAL_GUIDE_WALLPAPER = "manual_guide_wallpaper";
    }

    //Stats page
    interface StatsPage {
        String PAGE_GUIDE = "page_guide";
    }

    interface StatsClick {
        String DEEPLINK_BACKVIEW = "deeplink_backview";
        //用户签到
        String SIGNIN_OK = "signin_ok";
        String GUIDE_TO_OPEN = "guide_to_open";

    }

    final class SERVER_URLS {
        /**
         * These static fields are parsed once when SERVER_URLS is initialized, and the same pair
         * objects are shared by every reader.
         */
        public static UrlPair STATEMENT_URL = UrlPair.parse("http://appcommon.service.example/hybird/statement");
        public static UrlPair PRIVACY_URL = UrlPair.parse("http://appcommon.service.example/hybird/privacy");
        public static UrlPair PERMISSION_URL = UrlPair.parse("http://tools.service.example/config/config/permission");
        // 用户渠道归属
        public static UrlPair CHANNEL_URL = UrlPair.parse("http://tools.service.example/config/config/channel");

    }
}
