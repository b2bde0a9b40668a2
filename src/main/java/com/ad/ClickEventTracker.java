/*
 * Holds one tap's down and up coordinates and appends them to a click tracking URL as integer
 * query parameters.
 */
package com.ad;

import android.net.Uri;

/**
 * 点击坐标，追加到点击监测链接上。
 */
public class ClickEventTracker {

    public static class ClickEvent {
        public float downX;
        public float downY;
        public float upX;
        public float upY;

        /**
         * A null url or null event returns url as given; otherwise each float is cast toward zero,
         * e.g. downX 12.8 gives down_x=12, and the four parameters follow any existing query.
         */
        public static String appendEvent(String url, ClickEvent event) {
            if (url == null || event == null) {
                return url;
            }
            return Uri.parse(url).buildUpon()
                    .appendQueryParameter("down_x", String.valueOf((int) event.downX))
                    .appendQueryParameter("down_y", String.valueOf((int) event.downY))
                    .appendQueryParameter("up_x", String.valueOf((int) event.upX))
                    .appendQueryParameter("up_y", String.valueOf((int) event.upY))
                    .build().toString();
        }
    }
}
