/*
 * Shows a toast through ToastManager; show and showToast are two names for the same call and take
 * the same arguments.
 */
package com.alvania.book.utils;

import android.content.Context;

import com.base.common.tools.system.ToastManager;

/**
 * Short toasts of the app's screens.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        ToastManager.showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        ToastManager.showToast(context, msg);
    }
}
