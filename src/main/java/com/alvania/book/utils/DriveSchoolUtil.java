/*
 * Builds encrypted recharge parameters. A map of guid, amount, the package name as moduleId and a
 * custom part is turned into JSON and passed to RSAClientUtil.encrypt. The two methods differ only
 * in that the second also adds clueId to the custom part.
 */
package com.alvania.book.utils;

import android.util.Log;

import com.base.common.tools.rsa.RSAClientUtil;
import com.base.config.multiapps.MultiConfigManager;
import com.alvania.book.sp.UserInfoUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/*
 * File name:  DriveSchoolUtil.java
 */


public class DriveSchoolUtil {

    public static String buildRechargeParams(int paramValue, String rechargeType) {


        // An amount of 0 returns "" before anything is built, which is the same value returned
        // when encryption fails.
        if (paramValue == 0) {
            return "";
        }

        String stargetParams = "";

        Map<String, String> custom = new HashMap<String, String>();
        custom.put("typeId", "");
        custom.put("rechargeType", rechargeType);

        HashMap<String, Object> targetParamMap = new HashMap<String, Object>();
        // getGuid reads only the cached user info, so it is "" unless that cache was filled first.
        targetParamMap.put("guid", UserInfoUtil.getGuid());
        targetParamMap.put("amount", paramValue);
        targetParamMap.put("moduleId", MultiConfigManager.config.getPackageName());
        // custom is serialized on its own, so the outer JSON carries it as a quoted string rather
        // than a nested object.
        targetParamMap.put("custom", new Gson().toJson(custom));

        Log.d("getAliPayBlackParams", targetParamMap.toString());
        try {
            // Any exception here is printed, and the empty string set above is returned.
            stargetParams = RSAClientUtil.encrypt(new Gson().toJson(targetParamMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stargetParams;
    }

    /**
     * 生成带clueId的支付参数
     *
     * @param paramValue     支付金额
     * @param custom         充值类型
     * @param examStudentPkg clueId
     */
    public static String buildRechargeParamsWithClue(int paramValue, String custom, String examStudentPkg) {


        if (paramValue == 0) {
            return "";
        }

        String stargetParams = "";

        Map<String, String> customMap = new HashMap<String, String>();
        customMap.put("typeId", "");
        customMap.put("rechargeType", custom);
        customMap.put("clueId", examStudentPkg);

        HashMap<String, Object> targetParamMap = new HashMap<String, Object>();
        targetParamMap.put("guid", UserInfoUtil.getGuid());
        targetParamMap.put("amount", paramValue);
        targetParamMap.put("moduleId", MultiConfigManager.config.getPackageName());
        targetParamMap.put("custom", new Gson().toJson(customMap));

        Log.d("getAliPayBlackParams", targetParamMap.toString());
        try {
            stargetParams = RSAClientUtil.encrypt(new Gson().toJson(targetParamMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stargetParams;
    }

}
