/*
 * Reads phone numbers, either the default line through TelephonyManager or the line of a given SIM
 * slot. For a slot, getSubId on SubscriptionManager is called by reflection to map the slot index
 * to subscription ids, the first id is taken, and it is passed to TelephonyManager's
 * getLine1NumberForSubscriber, also by reflection. Both reflective steps print any failure and
 * give null, and a slot without a valid subscription is queried with id -1.
 */
package com.alvania.book.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelephoneManagerUtils {
    public TelephonyManager telephonyManager;
    public SubscriptionManager subscriptionManager;

    /**
     * Looks up the declared method and makes it accessible, so the call does not depend on the
     * method being public. Any caught failure leaves subIds null; a missing method also makes the
     * final check return null.
     */
    private int[] getSubIds(int slotIndex) {
        int[] subIds = null;
        Class<?> clazz = null;
        Method getSubId = null;
        try {
            clazz = Class.forName("android.telephony.SubscriptionManager");
            getSubId = clazz.getDeclaredMethod("getSubId", int.class);
            getSubId.setAccessible(true);
            subIds = (int[]) getSubId.invoke(subscriptionManager, slotIndex);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return (getSubId == null) ? null : subIds;
    }

    /**
     * SubscriptionManager.from needs API 22. The telephony service may be null, which
     * getPhoneNumber and getPhoneCount check.
     */
    @RequiresApi(api = 22)
    public TelephoneManagerUtils(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        subscriptionManager = SubscriptionManager.from(context);
    }

    /**
     * Reduces the lookup to one id: a null array, an empty one or a negative first entry gives -1,
     * e.g. {3, 4} yields 3 and {-1} yields -1.
     */
    private int getSubId(int slotIndex) {
        int[] subIds = getSubIds(slotIndex);
        if (subIds == null || subIds.length < 1 || subIds[0] < 0) {
            return -1;
        } else {
            return subIds[0];
        }
    }

    /**
     * The result is null when reflection fails; a slot without a subscription is queried with id
     * -1.
     */
    public String getPhoneNumberBySlot(int slotIndex) {
        return getLine1NumberForSub(getSubId(slotIndex));
    }

    /**
     * Returns an empty string, not null, when the service is missing; otherwise it returns
     * whatever TelephonyManager reports.
     */
    @SuppressLint("MissingPermission")
    public String getPhoneNumber() {
        if (telephonyManager != null) {
            return telephonyManager.getLine1Number();
        } else {
            return "";
        }
    }

    /**
     * getPhoneCount needs API 23; 0 here means the service is missing.
     */
    @RequiresApi(api = 23)
    public int getPhoneCount() {
        if (telephonyManager != null) {
            return telephonyManager.getPhoneCount();
        } else {
            return 0;
        }
    }

    /**
     * getMethod finds only public methods, including inherited ones, so the setAccessible call
     * changes nothing about the lookup.
     */
    private String getLine1NumberForSub(int subId) {
        try {
            Method getLine1NumberForSubscriber = telephonyManager.getClass().getMethod("getLine1NumberForSubscriber", int.class);
            getLine1NumberForSubscriber.setAccessible(true);
            Object rt = getLine1NumberForSubscriber.invoke(telephonyManager, subId);
            // A null result is returned as null. Reflection failures return null too.
            return (rt == null) ? null : String.valueOf(rt);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
