/*
 * Converts money amounts between cents and yuan and formats them as strings. Most conversions
 * multiply or divide by 100 with BigDecimal so that binary rounding does not creep in.
 * formatAmount builds the grouped string by hand, and yuanToCents parses text by locating the
 * decimal point.
 */
package com.alvania.book.utils;

import android.content.Context;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;


public class AmountUtils {

    public static final String NUMBER_PATTERN = "\\-?[0-9]+";

    /**
     * 金额格式转换，eg: 1290则对应成12.90,-123对应-1.23
     *
     * @param amount 金额
     * @return 转换后格式
     */
    public static String formatAmount(Long amount) throws Exception {
        if (!amount.toString().matches(NUMBER_PATTERN)) {
            throw new Exception("金额格式有误");
        }
        String amount2 = amount.toString();
        boolean isNegValue = false;// 是否为负值
        // The sign is stripped here and added back at the end, so only digits are padded and
        // grouped.
        if (amount2.charAt(0) == '-') {
            isNegValue = true;
            amount2 = amount2.substring(1);
        }
        //如果长度小于2位则在整数部分补0
        StringBuffer data = new StringBuffer();
        // One or two digits are all cents: 5 gives "0.05" and 42 gives "0.42".
        if (amount2.length() == 1) {
            data.append("0.0").append(amount2);
        } else if(amount2.length() == 2){
            data.append("0.").append(amount2);
        } else {
            //分离金额整数和小数部分
            String totalOfAo = amount2.substring(0, amount2.length() - 2);
            // Walks the yuan digits from the right and inserts a comma before each new group of
            // three. For 1234567 the yuan part "12345" is built as "543,21", then reversed to
            // "12,345", and ".67" is appended.
            for (int i = 1; i <= totalOfAo.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    data.append(",");
                }
                data.append(totalOfAo.substring(totalOfAo.length() - i, totalOfAo.length() - i + 1));
            }

            data = data.reverse().append(".").append(amount2.substring(amount2.length() - 2));
        }
        if (isNegValue) {
            return "-" + data.toString();
        } else {
            return data.toString();
        }
    }

    /**
     * 金额转换为分  eg: 12,则对应成1200
     *
     * @param amount 金额
     * @return 转换后格式
     */
    public static String toCents(Long amount) {

        BigDecimal b1 = BigDecimal.valueOf(amount);
        BigDecimal b2 = new BigDecimal(100);
        // Multiplies exactly, so 12 becomes "1200".
        b1 = b1.multiply(b2);
        return b1.toString();
    }


    /**
     * 金额转换为元   eg: 1290,则对应成12.9, 129->1.29
     *
     * @param src 金额
     * @return 转换后格式
     */
    public static String centsToYuan(int src) {
        BigDecimal b1 = BigDecimal.valueOf(Long.valueOf(src));
        BigDecimal b2 = new BigDecimal(100);
        // Dividing by 100 always terminates, so this exact divide cannot throw, and the scale
        // grows only as needed: 1290 gives "12.9" and 1200 gives "12".
        b1 = b1.divide(b2);
        return b1.toString();
    }


    /**
     * 分转换为元
     *
     * @param src     分
     * @return 元
     */
    public static String centsToYuanWithToast(Context context, String src) {
        if (!src.matches(NUMBER_PATTERN)) {
            // The toast warns, and an empty string is returned instead of parsing it.
            Toast.makeText(context, "金额格式有误", Toast.LENGTH_LONG).show();
            return "";
        }

        BigDecimal b1 = BigDecimal.valueOf(Long.valueOf(src));//处理大数据量的浮点运算中的精度确定问题
        BigDecimal b2 = new BigDecimal(100);
        b1 = b1.divide(b2);
        return b1.toString();
    }

    /**
     * 格式化金额，并保留1个小数点
     */
    public static String formatAmountDecimal(Context context, Double monney) {
        BigDecimal b1 = BigDecimal.valueOf(Double.valueOf(monney));//处理大数据量的浮点运算中的精度确定问题
        BigDecimal b2 = new BigDecimal(100);
        // The input is in cents, so 1250.0 becomes 12.5 and prints "12.5". DecimalFormat rounds
        // half-even to one place, and a whole result drops the point, so 1200.0 gives "12".
        b1 = b1.divide(b2);
        return new DecimalFormat("#.#").format(b1);
    }


    /**
     * 格式化浮点数字
     */
    public static String formatDecimal(double src) {
        try {
            // Keeps up to three fraction digits and drops trailing zeros: 3.14159 gives "3.142"
            // and 2.0 gives "2".
            return new DecimalFormat("######.###").format(src);
        } catch (Exception e) {
            return "" + src;
        }
    }


    /**
     * 分转换为元  eg: 1290,则对应成12.9
     *
     * @param src 金额
     * @return 转换后格式
     */
    public static String centsToYuan(long src) {
        BigDecimal b1 = BigDecimal.valueOf(Long.valueOf(src));
        BigDecimal b2 = new BigDecimal(100);
        b1 = b1.divide(b2);
        return b1.toString();
    }


    /**
     * 元转换为分
     */
    public static String yuanToCents(String numStr) {
        // Currency signs and thousands commas are removed first, so "￥1,234.5" is handled like
        // "1234.5".
        numStr = numStr.replaceAll("\\$|\\￥|\\,", "");
        int dotIndex = numStr.indexOf(".");
        int length = numStr.length();
        Long retval = 0l;
        if (dotIndex == -1) {
            retval = Long.valueOf(numStr + "00");
        } else {
            // sex counts the dot plus the digits after it. Digits past the second are cut, not
            // rounded, so "12.345" gives "1234".
            int sex = length - dotIndex;
            //表示小数点后至少有两位，直接取2位小数
            if (sex >= 3) {
                String substring = numStr.substring(0, dotIndex + 3);
                String replace = substring.replace(".", "");
                retval = Long.valueOf(replace);
            } else if (sex == 2) {
                //表示小数点后只有一位数
                String substring = numStr.substring(0, dotIndex + 2);
                String replace = substring.replace(".", "");
                // Appending 0 pads one fraction digit to two: "1234.5" gives "123450".
                retval = Long.valueOf(replace + 0);
            } else {
                //表示小数点后没有数字，后面需补0
                String substring = numStr.substring(0, dotIndex + 1);
                String replace = substring.replace(".", "");
                // A trailing dot counts as no fraction: "12." gives "1200".
                retval = Long.valueOf(replace + "00");
            }

        }

        return retval.toString();
    }

}
