/*
 * Reads the default display's pixel size through WindowManager and DisplayMetrics. It returns the
 * size as separate width and height ints, or as a width-height string joined by 'x' or '_'. It
 * also checks a file's owner setuid bit by running ls -l in a child process. Each display method
 * looks up the window service on every call and keeps no state. A null Context or any thrown
 * exception becomes 0 or an empty string instead of an error.
 */
package com.base.common.arch.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 获取屏幕相关的信息
 */
public class AndroidUtil {

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Starts at 0 so that a failure inside the try block falls through and returns 0, the same
        // value given for a null Context.
        int screenWidth = 0;
        if (context == null) {
            return 0;
        }
        // Any exception from the service lookup, the cast or the display query is swallowed below,
        // so a failed read cannot be told apart from a width of 0.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        } catch (Exception ex) {
        }
        return screenWidth;

    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        if (context == null) {
            return 0;
        }
        try {
            WindowManager windManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } catch (Exception ex) {
        }
        return screenHeight;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        // If an exception is thrown before the first append, the builder stays empty, so the
        // result is either the full string or "". For a 1080 by 1920 metric, the result is
        // "1080x1920".
        StringBuilder resSb = new StringBuilder();
        try {
            if (context == null) {
                return "";
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            resSb.append(screenWidth);
            resSb.append('x');
            resSb.append(screenHeight);
        } catch (Exception ex) {
        }

        return resSb.toString();
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getScreenResolutionUnderscore(Context context) {
        // Same steps as getScreenResolution except for the '_' separator, so 1080 by 1920 yields
        // "1080_1920".
        StringBuilder resSb = new StringBuilder();
        try {
            if (context == null) {
                return "";
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            resSb.append(screenWidth);
            resSb.append('_');
            resSb.append(screenHeight);
        } catch (Exception ex) {
        }

        return resSb.toString();
    }

    public static boolean hasSetuidBit(String path) {
        boolean isSetuid = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            InputStream is = process.getInputStream();
            BufferedReader breader = new BufferedReader(new InputStreamReader(is));
            // Only the first output line is read. For a regular file, that line is the permission
            // string such as "-rwsr-xr-x", whose index 3 is the owner execute slot.
            String permissions = breader.readLine();
            // ls -l 输出中第4个字符为所有者的执行位
            if (permissions != null && permissions.length() >= 4) {
                char setuidChar = permissions.charAt(3);
                // In ls notation, 's' means setuid with owner execute set and 'S' means setuid
                // without it, so both count. For example, "-rwxr-xr-x" gives 'x' and false.
                isSetuid = setuidChar == 's' || setuidChar == 'S';
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return isSetuid;
    }

}
