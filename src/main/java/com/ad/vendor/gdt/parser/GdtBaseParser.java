/*
 * Fills an AdSdkInfo for the GDT parsers by reading private fields of the SDK's objects by name.
 * Subclasses walk from an SDK ad object down to an object holding a nameValuePairs map and pass it
 * to parseAdFields. createAdInfo gives them an info that already has a creative info, which
 * parseAdFields needs before it can store image, video and title.
 */
package com.ad.vendor.gdt.parser;

import android.text.TextUtils;

import com.ad.model.bean.ad.AdSdkCreativeInfo;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.vendor.parser.BasicParser;

public abstract class GdtBaseParser extends BasicParser {

    // Reads creative and app fields from the SDK's internal JSON object by reflection
    public boolean parseAdFields(AdSdkInfo info, Object field){
        if(field == null){
            return false;
        }
        Object nameValuePairField = getFieldValue(field, "nameValuePairs");
        if(nameValuePairField != null){
            String imgUrl = toSafeString(getFieldValue(nameValuePairField, "img"));
            String videoUrl = toSafeString(getFieldValue(nameValuePairField, "video"));
            String title = toSafeString(getFieldValue(nameValuePairField, "desc"));
            // Creative fields are written only when an image URL is present, so a video or title
            // without an image is dropped; a null creative info skips them too.
            if(!TextUtils.isEmpty(imgUrl)){
                AdSdkCreativeInfo creativeInfo = info.getCreativeInfo();
                if(creativeInfo != null){
                    creativeInfo.setImgUrl(imgUrl);
                    creativeInfo.setVideoUrl(videoUrl);
                    creativeInfo.setTitle(title);
                }

            }
            // The result is true only when an ext entry exists, even if every value read from it
            // is empty. Without ext, creative fields may already be set but false is returned,
            // which sends callers on to their next path.
            Object extField = getFieldValue(nameValuePairField, "ext");
            if(extField != null){
                Object extNameValueField = getFieldValue(extField, "nameValuePairs");
                String adPkg = toSafeString(getFieldValue(extNameValueField, "appname"));
                info.setTitle(adPkg);
                String pkg = toSafeString(getFieldValue(extNameValueField, "packagename"));
                info.setPkg(pkg);
                // If "packagename" gives an empty package, "pkg_name" is tried. If "appname" gives
                // an empty title, the outer "txt" entry is used. Either way, any title the caller
                // set earlier is replaced.
                if(TextUtils.isEmpty(info.getPkg())){
                    info.setPkg(toSafeString(getFieldValue(extNameValueField, "pkg_name")));
                }
                if(TextUtils.isEmpty(info.getTitle())){
                    info.setTitle(toSafeString(getFieldValue(nameValuePairField, "txt")));
                }
                String url = toSafeString(getFieldValue(extNameValueField, "pkgurl"));
                info.setUrl(url);
                return true;
            }
        }
        return false;
    }

    public AdSdkInfo createAdInfo() {
        AdSdkInfo info = new AdSdkInfo();
        info.setCreativeInfo(new AdSdkCreativeInfo());
        return info;
    }
}
