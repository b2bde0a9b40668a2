/*
 * Classifies the current connection from the ConnectivityManager's active network. isConnected,
 * isWifi and getNetworkType all share activeInfo, which turns a missing service or any exception
 * into null, read as "no connection". getNetworkType sorts a cellular subtype into a 2G, 3G or 4G
 * bucket, and getNetworkTypeName gives that bucket's short label. The operator methods ask the
 * TelephonyManager about the SIM separately and return "" instead of null.
 */
package com.base.common.tools.assist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The device's network state. */
public class Network {

    public enum NetworkType {
        NONE(0, "none"), WIFI(1, "wifi"), MOBILE_2G(2, "2g"), MOBILE_3G(3, "3g"), MOBILE_4G(4, "4g"), MOBILE_OTHER(5, "mobile");

        /**
         * value is a numeric code from 0 (none) to 5 (other mobile) and typeName is the label; for
         * example, MOBILE_4G is 4 and "4g".
         */
        public final int value;
        public final String typeName;

        NetworkType(int value, String typeName) {
            this.value = value;
            this.typeName = typeName;
        }
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeInfo(Context context) {
        // A null context throws inside the try and so is reported as no network rather than
        // crashing.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is still connecting counts as NONE, the same as no network at
        // all.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Every connected network that isn't wifi, not only cellular ones, goes on to the subtype
        // switch.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // The subtype is a TelephonyManager.NETWORK_TYPE_* code. For example, HSPAP is counted as
        // 3G and LTE as 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            // Unknown codes and any type not listed above, such as 5G NR, end up as MOBILE_OTHER.
            default:
                return NetworkType.MOBILE_OTHER;
        }
    }

    public static String getNetworkTypeName(NetworkType type) {
        // A null type is reported as "none".
        return type == null ? NetworkType.NONE.typeName : type.typeName;
    }

    /** The operator code (MCC+MNC) of the SIM, or "" when there is none. */
    public static String getNetworkOperator(Context context) {
        try {
            // Unlike the phone-id helpers, this makes no permission check; reading the SIM
            // operator doesn't need one.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    /** The operator's name, or "" when there is none. */
    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
