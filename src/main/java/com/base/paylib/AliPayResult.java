/*
 * Picks resultStatus and result out of the raw map the Alipay SDK returns. Both stay null when the
 * map is null or lacks the key.
 */
package com.base.paylib;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus ("9000" paid, "6001" cancelled, other values
 * failed) and result.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys other than the two known ones are ignored.
        for (Map.Entry<String, String> e : rawResult.entrySet()) {
            // TextUtils.equals is null-safe, so a null key simply matches nothing.
            if (TextUtils.equals(e.getKey(), "resultStatus")) {
                resultStatus = e.getValue();
            } else if (TextUtils.equals(e.getKey(), "result")) {
                result = e.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
