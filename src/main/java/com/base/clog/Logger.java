/*
 * Wraps android.util.Log, and each method passes the message through String.valueOf, so a null
 * message is logged as the text "null". The one-argument forms use the fixed TAG. log and debug
 * write at debug level, print and info at info level, trace at verbose, warn at warning, and error
 * and logError at error level with the throwable.
 */
package com.base.clog;

import android.util.Log;

/**
 * Log helper of the base libraries: every line goes to logcat under the given tag (or the
 * default tag for the one-argument forms).
 */
public class Logger {
    public static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
