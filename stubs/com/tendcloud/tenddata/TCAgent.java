/*
 * Stand-in for TalkingData analytics (com.tendcloud.tenddata, on no registry). Nothing is sent
 * anywhere: init and the page calls the app makes do nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void init(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
