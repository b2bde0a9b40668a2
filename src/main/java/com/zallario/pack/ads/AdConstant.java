package com.zallario.pack.ads;

/**
 * Map keys that AdInvoker.createBoringVendor uses to look up position ids and token URLs, one pair
 * for each suffix.
 */
public class AdConstant {
    public static final String endWith01Key = "end_with_01";
    public static final String endWith03Key = "end_with_03";
    public static final String endWith05Key = "end_with_05";
    public static final String endWith17Key = "end_with_17";
    public static final String tokenEndWith01Key = "token_end_with_01";
    public static final String tokenEndWith03Key = "token_end_with_03";
    public static final String tokenEndWith05Key = "token_end_with_05";
    public static final String tokenEndWith17Key = "token_end_with_17";

}
