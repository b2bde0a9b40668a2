/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served by any registry). There is no
 * Alipay here, so no order is ever paid: payV2 answers the SDK's result map with resultStatus
 * "4000" (order payment failed) and the order string it was given. Only test code may set
 * paidForTest, which makes it answer "9000" (paid) after notifying the order's notify_url of the
 * paid trade (out_trade_no, total_amount, trade_status TRADE_SUCCESS), as Alipay's server notifies
 * the merchant's server.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
            notifyPaid(orderInfo == null ? "" : orderInfo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "Alipay is not available");
        }
        result.put("result", orderInfo == null ? "" : orderInfo);
        return result;
    }

    /** Posts the paid trade to the order's notify_url, if it names one. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        if (!order.containsKey("notify_url")) {
            return;
        }
        String form = "out_trade_no=" + URLEncoder.encode(String.valueOf(order.get("out_trade_no")), StandardCharsets.UTF_8)
                + "&total_amount=" + URLEncoder.encode(String.valueOf(order.get("total_amount")), StandardCharsets.UTF_8)
                + "&trade_status=TRADE_SUCCESS";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            connection.getInputStream().close(); // Alipay reads the answer "success"
            connection.disconnect();
        } catch (Exception e) {
            // a notification that fails leaves the payer's answer as it is, as with Alipay
        }
    }
}
