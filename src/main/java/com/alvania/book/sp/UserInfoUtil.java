/*
 * Keeps the logged-in user's info in a static field and mirrors it into preferences with
 * putObject, so it survives restarts. getUserInfo loads the stored object into the field on first
 * use. getGuid and getToken read only the field, so they return "" until setUserInfo or
 * getUserInfo has filled it.
 */
package com.alvania.book.sp;

import android.text.TextUtils;

import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.zallario.pack.ShelfApp;

import java.io.IOException;


public class UserInfoUtil extends SharedPreferenceUtil {

    public static LoginSdkUserInfo userInfo;

    public static void setUserInfo(LoginSdkUserInfo userInfo) {
        try {
            // The field is set before the write, so passing null clears only the in-memory copy,
            // because putObject ignores null; a later getUserInfo then reloads the stored object.
            UserInfoUtil.userInfo = userInfo;
            putObject(ShelfApp.getInstance(), Constant.USER_INFO_KEY, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static LoginSdkUserInfo getUserInfo() {
        LoginSdkUserInfo result = null;
        if (userInfo == null) {
            try {
                userInfo = (LoginSdkUserInfo) getObject(ShelfApp.getInstance(), Constant.USER_INFO_KEY);
                result = userInfo;
            } catch (Exception e) {
                // On a read or cast failure the field stays null, so the next call tries the load
                // again.
                return result;
            }
        } else {
            result = userInfo;
        }
        return result;
    }


    public static String getGuid() {
        if (userInfo == null || TextUtils.equals("", userInfo.getGuid())) {
            return "";
        } else {
            return userInfo.getGuid();
        }
    }

    public static String getToken() {
        if (userInfo == null || TextUtils.equals("", userInfo.getToken())) {
            return "";
        } else {
            return userInfo.getToken();
        }
    }


    /**
     * 获取最后拨打的电话号
     */
    public static String getLastDriverSchoolNum() {
        String lastNum = "";
        try {
            lastNum = getString2(ShelfApp.getInstance(), Constant.LAST_CALL_DRIVER_SCHOOL_NUM_KEY, lastNum);
        } catch (Exception e) {
        }
        return lastNum;
    }

    public static void setLastDriverSchoolNum(String num) {
        try {
            putString2(ShelfApp.getInstance(), Constant.LAST_CALL_DRIVER_SCHOOL_NUM_KEY, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
