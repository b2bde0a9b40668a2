/*
 * Turns a part and a whole into a percentage, either as a rounded int or as a string ending in %,
 * and cuts doubles to a fixed number of decimals without rounding up. Three of the percent methods
 * share one path: divide in float, scale by 100, format with a US NumberFormat to at most two
 * decimals, then round to a whole number if a dot remains. The WithDigits variants instead keep
 * the requested decimals and format with the device's default locale. Null arguments give null, or
 * -1 for calculateIntPercent.
 */
package com.alvania.book.business.answer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class CalculateProportionUtil {
    /**
     * 计算百分比
     */
    public static int calculateIntPercent(Integer value, Integer total) {
        if (total == null || value == null) {
            return -1;
        }
        if (total == 0) {
            return 0;
        }
        // Formats to at most two decimals first, then rounds to a whole number. For example, 1/3
        // gives "33.33" and then 33, and 2/3 gives "66.67" and then 67. NumberFormat uses the US
        // locale, so the decimal separator is always a dot.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        String format = nf.format((float) value / (float) total * 100);
        if (format.indexOf(".") != -1) {
            format = Math.round(Double.parseDouble(format)) + "";
        }
        return Integer.parseInt(format);
    }

    /**
     * 计算百分比
     */
    public static String formatPercent(Integer value, Integer total) {
        if (total == null || value == null) {
            return null;
        }
        if (total == 0) {
            return "0%";
        }
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        String format = nf.format((float) value / (float) total * 100);
        // A dot means a fraction survived formatting, so this branch rounds and appends % itself.
        // For example, 1/3 gives "33.33" and then "33%".
        if (format.indexOf(".") != -1) {
            format = Math.round(Double.parseDouble(format)) + "";
            format += "%";
        }
        // A whole result such as 1/2 gives "50" with no dot, so the % is added here instead.
        if (!format.contains("%")) {
            format += "%";
        }
        return format;
    }

    /**
     * 计算百分比
     */
    public static String formatFloatPercent(Float value, Float total) {
        if (total == null || value == null) {
            return null;
        }
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        String format = nf.format(value / total * 100);
        if (format.indexOf(".") != -1) {
            format = Math.round(Double.parseDouble(format)) + "";
            format += "%";
        }
        if (!format.contains("%")) {
            format += "%";
        }
        return format;
    }

    /**
     * 截取保留多少位小数 , 不足补零
     *
     * @param value  原始值
     * @param digits 保留小数点位数
     */
    public static Double padDecimalPlaces(Double value, Integer digits) {
        if (value == null || digits == null) {
            return null;
        }

        //先用BigDecimal截取输出
        String formated = BigDecimal.valueOf(value).setScale(digits, RoundingMode.DOWN).doubleValue() + "";
        //如果存在小数位则找到小数补零到指定位数
        if (formated.indexOf(".") != -1) {
            //取小数部分
            String num = formated.split("\\.")[1];
            for (int i = 0; i < digits - num.length(); i++) {
                formated += "0";
            }
        }
        return Double.parseDouble(formated);
    }

    /**
     * 计算百分比
     *
     * @param value  分子
     * @param total  分母
     * @param digits 精确的位数
     */
    public static String formatPercentWithDigits(Integer value, Integer total, Integer digits) {
        if (total == null || value == null || digits == null) {
            return null;
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(digits);
        return nf.format((float) value / (float) total * 100) + "%";
    }

    /**
     * 计算百分比
     *
     * @param value  分子
     * @param total  分母
     * @param digits 精确的位数
     */
    public static String formatFloatPercentWithDigits(Float value, Float total, Integer digits) {
        if (total == null || value == null || digits == null) {
            return null;
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(digits);
        return nf.format(value / total * 100) + "%";
    }

    /**
     * 截取保留指定位数的小数
     *
     * @param value 原始值
     * @param scale 保留小数位数
     */
    public static Double truncateDouble(Double value, Integer scale) {
        if (value == null || scale == null) {
            return null;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).doubleValue();
    }

    public static void printExample(String[] args) {
        System.err.println(formatFloatPercent(9.4f, 13.5f));
    }
}
