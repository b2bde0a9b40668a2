package com.qk.sdk.core.bean;

public class Params {
    /** A parameter value as sent: null becomes "". */
    public static String format(String value) {
        return value == null ? "" : value;
    }
}
