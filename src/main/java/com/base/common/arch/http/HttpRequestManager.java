package com.base.common.arch.http;

import android.net.Uri;
import android.text.TextUtils;

public class HttpRequestManager {

    /** The setting that points the app's server hosts (the *.example hosts) at another server. */
    public static final String SERVER_SETTING = "app.server";

    /**
     * Returns the url with the scheme, host and port of the app's server hosts replaced by the
     * server setting, when it is set; any other url is returned as it is.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !host.endsWith(".example")) {
            return url;
        }
        Uri target = Uri.parse(server);
        return uri.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }
}
