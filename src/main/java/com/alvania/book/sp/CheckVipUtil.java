/*
 * Reads and writes the VIP flag and VIP date as strings in the shared default preferences through
 * the parent's getString2 and putString2, with the application instance as the context for every
 * VIP method. It also checks, separately, whether an HTTP proxy is configured for a given context.
 * The flag is stored as free text, and only isVip turns it into a boolean by treating the exact
 * string "yes" as VIP.
 */
package com.alvania.book.sp;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.zallario.pack.ShelfApp;

/*
 * File name:  CheckVipUtil.java
 */


public class CheckVipUtil extends SharedPreferenceUtil {

    public static String getVip() {
        String isVip = "no";
        try {
            isVip = getString2(ShelfApp.getInstance(), Constant.IS_VIP_KEY, isVip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVip;
    }

    public static void setVip(String isVip) {
        try {
            putString2(ShelfApp.getInstance(), Constant.IS_VIP_KEY, isVip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The check is case-sensitive, so "YES" gives false, and so does a missing value, which reads
     * back as the default "no".
     */
    public static boolean isVip() {
        return "yes".equals(getVip());
    }

    public static void setVipDate(String date) {
        try {
            putString2(ShelfApp.getInstance(), Constant.VIP_DATE_KEY, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVipDate() {
        String vipDate = null;
        try {
            vipDate = getString2(ShelfApp.getInstance(), Constant.VIP_DATE_KEY, "-");
        } catch (Exception e) {
        }
        return vipDate;
    }

    /**
     * 获取是否设置了网络代理
     *
     * @param context 上下文
     * @return 是否设置了网络代理
     */
    public static boolean isProxySet(Context context) {
        String proxyHost;
        int proxyPort;
        // From API 14 the proxy comes from JVM system properties; older releases read it through
        // the per-context android.net.Proxy calls. A missing port property becomes -1, so a proxy
        // counts as set only when both a host and a port are present.
        boolean hasSdk14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (hasSdk14) {
            proxyHost = System.getProperty("http.proxyHost");
            final String port = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((port != null ? port : "-1"));
        } else {
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyHost)) && (proxyPort != -1);
    }
}
