/*
 * Helpers around the VIP price items: checking whether two apps are installed, opening the VIP
 * page and other activities, formatting dates and countdowns, and building an encrypted request
 * payload. buildAliPayParams turns the user id, price and module into JSON with Gson, nests a
 * second JSON string inside it, and encrypts the result with RSAClientUtil.
 */
package com.alvania.book.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.base.arouterconfig.ARouterUtil;
import com.base.common.tools.rsa.RSAClientUtil;
import com.alvania.book.api.Constant;
import com.alvania.book.business.vip.bean.VipPriceBean;
import com.alvania.book.sp.UserInfoUtil;
import com.google.gson.Gson;
import com.zallario.pack.bean.Params;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipToolUtils {

    /**
     * 判断是否安装支付宝客户端
     */
    public static boolean isAlipayInstalled(Context context) {
        // Asks the package manager whether any activity handles this VIEW URI; with no match the
        // answer is false.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断是否安装微信客户端
     */
    public static boolean isWeChatInstalled(Context context) {
        // Scans every installed package for an exact package-name match; a null context or a null
        // list gives false.
        if (context == null) {
            return false;
        }
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (TextUtils.equals("com.tencent.mm", pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Delegates with null params, so no extra is added.
     */
    public static void startActivity(Context context, Class<?> clazz) {
        startActivityWithParams(context, clazz, null);
    }

    public static void openVipPage(Context context, String source){
        // The target class is found from a route path at runtime; source is passed on as the
        // "source" extra.
        Intent intent = new Intent(context, ARouterUtil.resolveClass("/app/page/VipActivity"));
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    public static String formatDate(long date){
        // Formats a millisecond timestamp in the device's default time zone as year, month and
        // day, each followed by its CJK unit character.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(new Date(date));
    }

    public static void startActivityWithParams(Context context, Class<?> clazz, Params params) {
        Intent intent = new Intent(context, clazz);
        // The extra is left out when params is null.
        if(params != null) intent.putExtra("EXTRA_PAGE_PARAMS", params);
        context.startActivity(intent);
    }

    /**
     * customMap is turned into a JSON string first and stored as a string value, so the outer JSON
     * carries it escaped inside "custom". If encryption fails, the exception is printed and an
     * empty string is returned, so callers must treat "" as failure.
     */
    public static String buildAliPayParams(VipPriceBean.ListBean listBean) {
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("typeId", listBean.getTypeId());
        customMap.put("rechargeType", Constant.vipTag);

        Map<String, Object> params = new HashMap<>();
        params.put("guid", UserInfoUtil.getGuid());
        params.put("amount", listBean.getPrice());
        params.put("moduleId", Constant.applicationId);
        params.put("custom", new Gson().toJson(customMap));
        Log.d("getAliPayBlackParams", params.toString());
        String json = "";
        try {
            json = RSAClientUtil.encrypt(new Gson().toJson(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * time is in seconds. Hours, minutes and seconds are taken within the current day and padded
     * to two digits, and only those three are returned, so whole days are dropped, e.g. 90061
     * gives 01时01分01秒.
     */
    public static String formatDuration(long time) {
        long day = time / 3600 / 24;
        String day1 =  day >9 ? day + "" : "0" + day;
        day1.toString();
        long hour = time % (3600 * 24) / 3600;
        String hour1 =  hour >9 ? hour + "" : "0" + hour;
        String minute = time % (3600 * 24) % 3600 / 60 > 9 ? time % (3600 * 24) % 3600 / 60 + "" : "0" + time % (3600 * 24) % 3600 / 60;
        String second = time % (3600 * 24) % 3600 % 60 > 9 ? time % (3600 * 24) % 3600 % 60 + "" : "0" + time % (3600 * 24) % 3600 % 60;
        return hour1 + "时" + minute + "分" + second + "秒";
    }
}
