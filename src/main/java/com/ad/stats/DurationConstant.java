/*
 * Declares one public string constant, WEB_AD, with value "web_ad".
 */
package com.ad.stats;

public class DurationConstant {
    public static final String WEB_AD = "web_ad";
}
