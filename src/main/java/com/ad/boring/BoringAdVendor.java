/*
 * Base class for API vendors that keep tables of primary and secondary URLs per request type. The
 * constructor creates both maps and then calls initUrls, which subclasses must override because
 * the base version throws, and which can fill the tables through putUrls. Lookups log a warning
 * and return the value as stored, null for a type that was never registered. getName must also be
 * overridden.
 */
package com.ad.boring;

import android.app.Application;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ad.AdVendor;
import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.base.clog.Logger;

public abstract class BoringAdVendor implements AdVendor {


    public final ArrayMap<RequestType, String> primaryUrls;
    public final ArrayMap<RequestType, String> secondaryUrls;

    public BoringAdVendor() {
        primaryUrls = new ArrayMap<>(15);
        secondaryUrls = new ArrayMap<>(15);
        // initUrls runs inside this constructor, before subclass field initializers, so an
        // override must not rely on subclass fields.
        initUrls();
    }

    /**
     * Both tables are updated together, and putting the same type again replaces both entries.
     */
    public void putUrls(RequestType type, String primaryUrl, String secondaryUrl) {
        primaryUrls.put(type, primaryUrl);
        secondaryUrls.put(type, secondaryUrl);
    }


        @Override
        public void onInit(Application app) {

        }

        public void onSetup() {

        }

        public void onRelease() {

        }

        @Override
        public AdSdkVendor getVendor() {
            return AdSdkVendor.BORING_API;
        }

    @Override
    public String getAppId() {
        return "";
    }

        public void initUrls() {
            throw new IllegalStateException("this method must be implemented");
        }

    @Override
    public String getPrimaryUrl(RequestType requestType) {
        // ArrayMap returns null for an unknown type. The warning covers both null and empty, and
        // the value is still returned to the caller.
        String url = primaryUrls.get(requestType);
        if (TextUtils.isEmpty(url)) {
            Logger.warn(BoAdManager.className,"not support request Type " + requestType.name());
        }
        return url;
    }

    @Override
    public String getName() {
        throw new IllegalStateException("this method must be implemented");
    }

    @Override
    public String getSecondaryUrl(RequestType requestType) {
        // Same lookup rule as the primary table, applied to the secondary URLs.
        String url = secondaryUrls.get(requestType);
        if (TextUtils.isEmpty(url)) {
            Logger.warn(BoAdManager.className,"not support request Type " + requestType.name());
        }
        return url;
    }



}
