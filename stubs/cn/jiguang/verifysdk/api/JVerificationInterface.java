/*
 * Stand-in for JiGuang's JVerificationInterface (one-click login through the carrier, on no served
 * registry). The carrier knows the SIM's phone number; the stand-in reads it from the
 * TelephonyManager and issues a login token that names it, which the sign-in server stand-in
 * (stubserver.LoginApi) reads back. No number: one-click login is not available (6001).
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class JVerificationInterface {
    public static final String TOKEN_PREFIX = "jv1.";

    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(simNumber(context));
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        String number = simNumber(context);
        String operator = operator(context);
        if (TextUtils.isEmpty(number)) {
            listener.onResult(6001, "no phone number on this SIM", operator);
            return;
        }
        String token = TOKEN_PREFIX + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        listener.onResult(6000, token, operator);
    }

    private static String simNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            if (number != null && number.startsWith("+86")) {
                number = number.substring(3);
            }
            return number;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String operator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperatorName();
    }
}
