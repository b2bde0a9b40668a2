/*
 * Calls ad classes under com.ad that are looked up by name at run time, so this code has no
 * compile-time link to them. Every method follows one pattern: Class.forName, a new instance from
 * the no-arg constructor, and then either public fields are set or a named method is invoked by
 * reflection. The create*Vendor methods return a configured vendor object, or null on any failure.
 * The AdRegister calls return nothing and only log failures, except loadSplashAd, which throws
 * them to its caller. A fresh AdRegister instance is built for every call.
 */
package com.zallario.pack.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * desc：反射调用工具类
 */
public class AdInvoker {

    /**
     * 初始化广告供应商列表
     */
    public static void initAdVendorList(Application app, List adConfigList) {
        try {
            // getDeclaredMethod needs an exact match on Application and List, and it only sees
            // methods declared on AdRegister itself, not inherited ones. Any failure, including a
            // missing class, is caught and logged under a fixed tag, so the caller cannot tell
            // whether vendors were registered.
            Class clazz = Class.forName("com.ad.AdRegister");
            clazz.getDeclaredMethod("initAdVendorList", new Class[]{Application.class, List.class})
                    .invoke(clazz.newInstance(), new Object[]{app, adConfigList});
        } catch (Exception e) {
            Log.i("AdInvoker:init", "AdInvoker:init");
        }
    }

    /**
     * Returns a new GdtAdVendorConfigImpl with its public gdtAppId field set. It returns null if
     * the class, its no-arg constructor or that public field is missing, or if the assignment
     * fails, so callers must check for null.
     */
    public static Object createGdtVendor(String gdtAppId) {
        try {
            Class clz = Class.forName("com.ad.vendor.GdtAdVendorConfigImpl");
            Object gdtAdVendor = clz.newInstance();
            Field gdtAppIdField = clz.getField("gdtAppId");
            gdtAppIdField.set(gdtAdVendor, gdtAppId);
            return gdtAdVendor;
        } catch (Exception e) {
            Log.i("AdInvoker:setGdtAppId", "AdInvoker:setGdtAppId");
        }
        return null;
    }

    /**
     * Same pattern as createGdtVendor, for KsAdVendorImpl and its public ksAppId field; returns
     * null on any failure.
     */
    public static Object createKsVendor(String ksAppId) {
        try {
            Class clz = Class.forName("com.ad.vendor.KsAdVendorImpl");
            Object KsAdVendorImpl = clz.newInstance();
            Field ksAppIdField = clz.getField("ksAppId");
            ksAppIdField.set(KsAdVendorImpl, ksAppId);
            return KsAdVendorImpl;
        } catch (Exception e) {
            Log.i("AdInvoker:setKsAppId", "AdInvoker:setKsAppId");
        }
        return null;
    }

    /**
     * Same pattern, for TTAdVendorImpl and its public ttAppId field; returns null on any failure.
     */
    public static Object createTtVendor(String ttAppId) {
        try {
            Class clz = Class.forName("com.ad.vendor.TTAdVendorImpl");
            Object tTAdVendor = clz.newInstance();
            Field ttAppIdField = clz.getField("ttAppId");
            ttAppIdField.set(tTAdVendor, ttAppId);
            return tTAdVendor;
        } catch (Exception e) {
            Log.i("AdInvoker:seTttAppId", "AdInvoker:seTttAppId");
        }
        return null;
    }

    /**
     * Copies four position ids and four token values out of the two maps, keyed by the AdConstant
     * keys, into matching public fields. A missing key sets that field to null rather than
     * failing, while a null map throws inside the try and makes the method return null. initIdMap
     * and initTokenMap are invoked only after all nine fields are assigned, so they see the
     * filled-in values.
     */
    public static Object createBoringVendor(String boringAppId, ArrayMap<String, String> adIdToPosIdMap, ArrayMap<String, String> tokenToTokenUrl) {
        try {
            Class clz = Class.forName("com.ad.vendor.BoringAdVendorImpl");
            Object boringVendor = clz.newInstance();
            Field boringAppIdField = clz.getField("boringAppId");
            Field endWith01Field = clz.getField("endWith01");
            Field endWithToken01Field = clz.getField("tokenEndWith01");
            Field endWith03Field = clz.getField("endWith03");
            Field endWithToken03Field = clz.getField("tokenEndWith03");
            Field endWith05Field = clz.getField("endWith05");
            Field endWithToken05Field = clz.getField("tokenEndWith05");
            Field endWith17Field = clz.getField("endWith17");
            Field endWithToken17Field = clz.getField("tokenEndWith17");

            boringAppIdField.set(boringVendor, boringAppId);
            endWith01Field.set(boringVendor, adIdToPosIdMap.get(AdConstant.endWith01Key));
            endWith03Field.set(boringVendor, adIdToPosIdMap.get(AdConstant.endWith03Key));
            endWith05Field.set(boringVendor, adIdToPosIdMap.get(AdConstant.endWith05Key));
            endWith17Field.set(boringVendor, adIdToPosIdMap.get(AdConstant.endWith17Key));

            endWithToken01Field.set(boringVendor, tokenToTokenUrl.get(AdConstant.tokenEndWith01Key));
            endWithToken03Field.set(boringVendor, tokenToTokenUrl.get(AdConstant.tokenEndWith03Key));
            endWithToken05Field.set(boringVendor, tokenToTokenUrl.get(AdConstant.tokenEndWith05Key));
            endWithToken17Field.set(boringVendor, tokenToTokenUrl.get(AdConstant.tokenEndWith17Key));

            Method initIdMapMethod = clz.getDeclaredMethod("initIdMap");
            Method initTokenMapMethod = clz.getDeclaredMethod("initTokenMap");
            initIdMapMethod.invoke(boringVendor);
            initTokenMapMethod.invoke(boringVendor);
            return boringVendor;
        } catch (Exception e) {
            Log.i("AdInvoker:setBoringMap", "AdInvoker:setBoringMap");
        }
        return null;
    }

    /**
     * 加载并显示激励视频
     */
    public static void loadRewardAd(FragmentActivity activity, Handler handler) {
        // The Handler is passed on unchanged; a failure to load or invoke is only logged, so
        // nothing is sent to the Handler from here.
        try {
            Class clazz = Class.forName("com.ad.AdRegister");
            clazz.getDeclaredMethod("loadRewardAd", new Class[]{FragmentActivity.class, Handler.class})
                    .invoke(clazz.newInstance(), new Object[]{activity, handler});
        } catch (Exception e) {
            Log.i("AdInvoker:loadAndShowAd", "AdInvoker:loadAndShowAd");
        }
    }


    /**
     * 加载并显示内嵌广告
     * @param adContent
     */
    public static void loadInnerAd(LinearLayout adContent) {
        try {
            Class clazz = Class.forName("com.ad.AdRegister");
            clazz.getDeclaredMethod("loadInnerAd", new Class[]{LinearLayout.class})
                    .invoke(clazz.newInstance(), new Object[]{adContent});
        } catch (Exception e) {
            Log.i("AdInvoker:loadInnerAd", "AdInvoker:loadInnerAd");
        }
    }

    /**
     * Unlike the other AdRegister calls, this one has no try block, so the reflection exceptions
     * reach the caller. Anything thrown inside AdRegister.loadSplashAd arrives wrapped in
     * InvocationTargetException.
     */
    public static void loadSplashAd(int type, Activity activity, Handler handler) throws NoSuchMethodException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Class clazz = Class.forName("com.ad.AdRegister");
        clazz.getDeclaredMethod("loadSplashAd", new Class[]{int.class, Activity.class, Handler.class})
                .invoke(clazz.newInstance(), new Object[]{type, activity, handler});
    }

}
