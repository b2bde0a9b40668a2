/*
 * Builds an AdSdkInfo for a native unified ad. It starts from the ad's own title, then reads field
 * a of the ad and field c of that. The S field is parsed first, and only when that returns false
 * is the R field parsed, with M as the package.
 */
package com.ad.vendor.gdt.parser;

import android.support.annotation.NonNull;

import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GdtNativeParser extends GdtBaseParser {

    public  final NativeUnifiedADData nativeAd;

    public GdtNativeParser(NativeUnifiedADData nativeAd) {
        this.nativeAd = nativeAd;
    }

    private boolean parseResponseInfo(AdSdkInfo info, Object field) {
        Object rField = getFieldValue(field, "R");
        if(rField != null){
            Object mField = getFieldValue(field, "M");
            if(mField != null){
                info.setPkg(toSafeString(mField));
            }
            // parseAdFields sets the package whenever its ext entry exists, so the value taken
            // from M here survives only when there is no ext.
            return parseAdFields(info, rField);
        }
        return false;
    }

    private boolean parseSourceInfo(AdSdkInfo info, Object field){
        Object sField = getFieldValue(field, "S");
        return parseAdFields(info, sField);
    }

    @NonNull
    @Override
    public AdSdkInfo getAdSdkInfo() {
        AdSdkInfo info = createAdInfo();
        info.setTitle(nativeAd.getTitle());
        // Field names below are those of the SDK's internal classes
        Object  innerData = getFieldValue(nativeAd, "a");
        if(innerData != null){
            Object field = getFieldValue(innerData, "c");
            if(field != null){
                if (!parseSourceInfo(info, field)){
                    parseResponseInfo(info, field);
                }
            }
        }
        return info;
    }
}
