/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served by any registry). There is no
 * Alipay here, so no order is ever paid: payV2 answers the SDK's result map with resultStatus
 * "4000" (order payment failed) and the order string it was given. Only test code may set
 * paidForTest, which makes it answer "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by test code only: answers "9000" (paid) while true. */
    public static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "Alipay is not available");
        }
        result.put("result", orderInfo == null ? "" : orderInfo);
        return result;
    }
}
