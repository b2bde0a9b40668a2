package com.alvania.book.utils;

import java.util.List;

/**
 * String helpers.
 */
public class StringUtils {

    /** The items joined with commas ("a,b,c"); empty for an empty or null list. */
    public static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(items.get(i));
            }
        }
        return sb.toString();
    }
}
