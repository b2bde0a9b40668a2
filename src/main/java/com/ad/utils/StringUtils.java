/*
 * String helpers for the ad module. They cover null-tolerant UTF-8 URL encoding and decoding, and
 * the host app's label. They also check that a request id or token is not empty. Lookup of the id
 * and token to send prefers request extras and falls back to the BORING_API vendor config.
 */
package com.ad.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.ad.AdVendorConfig;
import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 广告模块的字符串工具。
 */
public class StringUtils {

    public static String urlEncode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so returning the input unchanged here is
            // only a formal fallback.
            return text;
        }
    }

    /**
     * 解码失败（如不是编码过的文本）时原样返回。
     */
    public static String urlDecode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static String getAppName(Context context) {
        // A null context, like a null label, gives an empty name rather than null.
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static void checkRequestId(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            // Null and empty are treated alike, and both throw.
            throw new IllegalArgumentException("request id must be set");
        }
    }

    public static void checkToken(String token) {
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("request token must be set");
        }
    }

    /**
     * 附加参数中的请求 id，未设置时取自有广告配置中请求类型对应的值。
     */
    public static String getRequestId(BoringRequestExtras extras, RequestType requestType) {
        if (extras != null && !TextUtils.isEmpty(extras.requestId)) {
            return extras.requestId;
        }
        // Only the BORING_API config is consulted, whatever the request type. The result is null
        // when that config is missing.
        AdVendorConfig config = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);
        return config == null ? null : config.getPrimaryUrl(requestType);
    }

    /**
     * Same lookup as getRequestId, but reads the token from the config's secondary table.
     */
    public static String getRequestToken(BoringRequestExtras extras, RequestType requestType) {
        if (extras != null && !TextUtils.isEmpty(extras.token)) {
            return extras.token;
        }
        AdVendorConfig config = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API);
        return config == null ? null : config.getSecondaryUrl(requestType);
    }
}
