/*
 * Builds a one-line label for an ad record by joining rid, ad id, source and ad position id with
 * "___", writing EMPTY for any field that is null or empty.
 */
package com.ad.stats;

import android.text.TextUtils;

import com.ad.model.bean.ad.boring.AdData;

public class AdInfoFormatter {

    /**
     * A null adData gives "". For example, rid "r1", an empty ad id, source "s" and position "p"
     * give "r1___EMPTY___s___p".
     */
    public static String format(AdData adData) {
        String result = "";
        if (adData != null) {
            if (!TextUtils.isEmpty(adData.getRid())) {
                result += adData.getRid();
            } else {
                result += "EMPTY";
            }

            if (!TextUtils.isEmpty(adData.getAdId())) {
                result += "___" + adData.getAdId();
            } else {
                result += "___EMPTY";
            }

            if (!TextUtils.isEmpty(adData.getSource())) {
                result += "___" + adData.getSource();
            } else {
                result += "___EMPTY";
            }
            if (!TextUtils.isEmpty(adData.getAdPositionId())) {
                result += "___" + adData.getAdPositionId();
            } else {
                result += "___EMPTY";
            }
        }

        return result;
    }

}
