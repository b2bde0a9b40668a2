/*
 * Builds an AdSdkInfo for a splash ad by walking fields a, a and g of the SplashAD, then reading F
 * through getInheritedFieldValue and passing it to parseAdFields. getAdSdkInfo ignores the boolean
 * result, so a failed walk still returns the info from createAdInfo with an empty creative info.
 */
package com.ad.vendor.gdt.parser;

import android.support.annotation.NonNull;

import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.splash.SplashAD;

public class GdtSplashParser extends GdtBaseParser {

    public final SplashAD splashAd;

    public GdtSplashParser(SplashAD splashAd) {
        this.splashAd = splashAd;
    }

    // Walks the SDK's internal fields down to the ad JSON object
    private boolean parseNestedInfo(AdSdkInfo info,Object field) {
        Object aField = getFieldValue(field, "a");
        // Every step stops on a null field, so any missing link ends the walk with false and
        // leaves info untouched.
        if(aField != null){
            Object aField1 = getFieldValue(aField, "a");
            if(aField1 != null){
                Object gField = getFieldValue(aField1, "g");
                if(gField != null){
                    Object fField = getInheritedFieldValue(gField, "F");
                    return parseAdFields(info, fField);
                }
            }
        }
        return false;
    }

    private boolean parseSplashResponse(AdSdkInfo info, Object field) {
        Object rField = getFieldValue(field, "R");
        if(rField != null){
            Object mField = getFieldValue(field, "M");
            if(mField != null){
                info.setPkg(toSafeString(mField));
            }
            return parseAdFields(info, rField);
        }
        return false;
    }

    @NonNull
    @Override
    public AdSdkInfo getAdSdkInfo() {
        AdSdkInfo info = createAdInfo();
            parseNestedInfo(info, splashAd);
        return info;
    }
}
