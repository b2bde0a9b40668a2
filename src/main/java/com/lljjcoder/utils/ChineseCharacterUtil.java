package com.lljjcoder.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese names, read from the GB2312 code of the first character: GB2312
 * orders its common characters by pinyin, so the code range gives the initial letter.
 */
public class ChineseCharacterUtil {
    /** Start of each initial's range, as (row - 160) * 100 + (column - 160). */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /** True when the initial of name's first character lies in from..to (lower case letters). */
    public static boolean isFirstLetterBetween(String name, char from, char to) {
        char letter = firstLetter(name);
        return letter != 0 && letter >= from && letter <= to;
    }

    /** The lower-case initial of the first character, or 0 when it has none. */
    private static char firstLetter(String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        char c = name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? Character.toLowerCase(c) : 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length < 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
