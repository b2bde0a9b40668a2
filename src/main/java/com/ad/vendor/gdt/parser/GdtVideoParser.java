/*
 * Builds an AdSdkInfo for a reward video ad by reading field c of the RewardVideoAD and field a of
 * that. It tries the g field first and falls back to the R field, with M as the package, only if g
 * returns false. A failure at any step returns the info from createAdInfo as it is.
 */
package com.ad.vendor.gdt.parser;

import android.support.annotation.NonNull;

import com.ad.model.bean.ad.AdSdkInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GdtVideoParser extends GdtBaseParser {

    public final RewardVideoAD rewardVideoAd;

    public GdtVideoParser(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    private boolean parseVideoResponse(AdSdkInfo info, Object field){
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

    private boolean parseGInfo(AdSdkInfo info, Object field){
        Object gField = getFieldValue(field, "g");
        return parseAdFields(info, gField);
    }

    @NonNull
    @Override
    public AdSdkInfo getAdSdkInfo() {
        AdSdkInfo info = createAdInfo();
        // Field names below are those of the SDK's internal classes
        Object cField = getFieldValue(rewardVideoAd, "c");
        if(cField != null){
             Object aField = getFieldValue(cField, "a");
             if(aField != null){
                 // parseAdFields returns false both when g is null and when g has no ext entry, so
                 // in either case the R path runs and may overwrite creative fields already set.
                 if(!parseGInfo(info, aField)){
                     parseVideoResponse(info, aField);
                 }
             }
        }
        return info;
    }
}
