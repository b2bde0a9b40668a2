/*
 * Validates 18-character identity numbers and upgrades 15-character ones to 18 before checking. A
 * number passes when three things hold: its first 17 characters are digits, its last character
 * equals the weighted-sum check code, and the eight characters from index 6 form a real yyyyMMdd
 * date after MIN_BIRTH_DATE and before now.
 */
package com.alvania.book.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 文件名：CheckIdCardUtils.java
 */


public class CheckIdCardUtils {
    public static final int OLD_ID_LENGTH = 15;
    public static final int NEW_ID_LENGTH = 18;
    public static final String DATE_FORMAT = "yyyyMMdd";
    public static final Date MIN_BIRTH_DATE = new Date(-2209017600000L);

    public static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public static boolean isValidIdCard(String id) {
        boolean isValid = false;
        if (id != null) {
            // Only a trimmed length of 15 triggers conversion; any other length goes straight to
            // the 18-digit check.
            id = id.trim();
            if (OLD_ID_LENGTH == id.length()) {
                id = convertTo18Digit(id);
            }
            isValid = isValid18Digit(id);
        }
        return isValid;
    }

    /**
     * 转换15位身份证为18位
     *
     * @param id 15位身份证号
     */
    public static String convertTo18Digit(String id) {
        StringBuilder buff = new StringBuilder(NEW_ID_LENGTH);
        buff.append(id.substring(0, 6));
        // The century "19" is inserted into the date part to give 17 characters, and the check
        // code then makes 18.
        buff.append("19");
        buff.append(id.substring(6));

        char checkCode = computeCheckCode(buff);
        buff.append(checkCode);
        return buff.toString();
    }

    public static String getBirthDate(String id) {
        return id.substring(6, 14);
    }

    public static boolean isValid18Digit(String id) {
        boolean isValid = false;
        if (id != null) {
            isValid = NEW_ID_LENGTH == id.length();
            char chr;
            for (int i = 0; isValid && i < NEW_ID_LENGTH - 1; i++) {
                chr = id.charAt(i);
                isValid = isValid && (chr >= '0' && chr <= '9');
            }
            // 前17位均为数字时才校验末位校验码
            if (isValid) {
                chr = id.charAt(NEW_ID_LENGTH - 1);
                char checkCode = computeCheckCode(id);
                // The comparison is exact, so a lowercase x never matches the 'X' check code.
                isValid = checkCode == chr;
            }

            try {
                isValid = isValid && ((new SimpleDateFormat(DATE_FORMAT)).parse(getBirthDate(id)) != null);
                Date date = (new SimpleDateFormat(DATE_FORMAT)).parse(getBirthDate(id));
                isValid = isValid && date.before(new Date()) && date.after(MIN_BIRTH_DATE);

                String oldDate = getBirthDate(id);
                String newDate = (new SimpleDateFormat(DATE_FORMAT)).format(date);
                // Lenient parsing rolls invalid dates forward: "19990231" becomes 3 March 1999,
                // which formats as "19990303". Reformatting and comparing therefore rejects such
                // dates.
                isValid = isValid && oldDate.equals(newDate);
            } catch (Exception e) {
                // Short input makes getBirthDate throw, and unparseable dates land here too; both
                // give false.
                return false;
            }
        }
        return isValid;
    }

    public static char computeCheckCode(CharSequence rawId) {
        int sum = 0;
        for (int i = 0; i < NEW_ID_LENGTH - 1; i++) {
            sum += (rawId.charAt(i) - 48) * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed; sum
        // mod 11 then picks the code, so remainder 0 gives '1' and remainder 2 gives 'X'.
        return CHECK_CODES[(sum % 11)];
    }
}
