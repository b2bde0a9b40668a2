/*
 * Converts between three forms of a multiple-choice answer: a sum of per-option bit values, the
 * list of those values or of option indexes, and the option letters. It also formats a count of
 * seconds as a clock and removes one integer list's items from another. Each decoder recognises
 * only the fifteen sums that combine one or more of the four options. Any other input, including
 * 0, gives an empty list or empty string. codesToBits is the encoder that goes back from indexes
 * to a sum.
 */
package com.alvania.book.business.answer.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项位值：A=16, B=32, C=64, D=128；选项下标：A=0, B=1, C=2, D=3
 */
public class ConvertUtils {

    /**
     * 减法操作
     * @param list1 被减列表
     * @param list2 要移除的元素
     */
    public static List<Integer> subtractList(List<Integer> list1,List<Integer> list2){
        // Always returns a new list, so list1 is never changed, and a null list1 gives an empty
        // list. removeAll drops every occurrence, so [1, 2, 2, 3] minus [2] gives [1, 3]. When
        // list1 is non-null, list2 must not be null, because ArrayList.removeAll throws on null.
        List<Integer> list = new ArrayList<>();
        if(list1!=null){
            list = new ArrayList<>(list1);
            list.removeAll(list2);
        }
        return list;
    }

    /**
     * Splits a sum into its option values in ascending order. For example, 208 gives [16, 64,
     * 128].
     */
    public static List<Integer> bitsToFlags(int i) {

        List<Integer> list = new ArrayList<>();

        if (i == 16) {
            list.add(16);
        } else if (i == 32) {
            list.add(32);
        } else if (i == 64) {
            list.add(64);
        } else if (i == 128) {
            list.add(128);
        } else if (i == 48) {
            list.add(16);
            list.add(32);
        } else if (i == 80) {
            list.add(16);
            list.add(64);
        } else if (i == 144) {
            list.add(16);
            list.add(128);
        } else if (i == 96) {
            list.add(32);
            list.add(64);
        } else if (i == 160) {
            list.add(32);
            list.add(128);
        } else if (i == 192) {
            list.add(64);
            list.add(128);
        } else if (i == 112) {
            list.add(16);
            list.add(32);
            list.add(64);
        } else if (i == 176) {
            list.add(16);
            list.add(32);
            list.add(128);
        } else if (i == 208) {
            list.add(16);
            list.add(64);
            list.add(128);
        } else if (i == 224) {
            list.add(32);
            list.add(64);
            list.add(128);
        } else if (i == 240) {
            list.add(16);
            list.add(32);
            list.add(64);
            list.add(128);
        }

        return list;
    }

    /**
     * Same decoding as bitsToFlags, but gives option indexes. For example, 160 (32 + 128) gives
     * [1, 3].
     */
    public static List<Integer> bitsToIndexes(int i) {

        List<Integer> list = new ArrayList<>();

        if (i == 16) {
            list.add(0);
        } else if (i == 32) {
            list.add(1);
        } else if (i == 64) {
            list.add(2);
        } else if (i == 128) {
            list.add(3);
        } else if (i == 48) {
            list.add(0);
            list.add(1);
        } else if (i == 80) {
            list.add(0);
            list.add(2);
        } else if (i == 144) {
            list.add(0);
            list.add(3);
        } else if (i == 96) {
            list.add(1);
            list.add(2);
        } else if (i == 160) {
            list.add(1);
            list.add(3);
        } else if (i == 192) {
            list.add(2);
            list.add(3);
        } else if (i == 112) {
            list.add(0);
            list.add(1);
            list.add(2);
        } else if (i == 176) {
            list.add(0);
            list.add(1);
            list.add(3);
        } else if (i == 208) {
            list.add(0);
            list.add(2);
            list.add(3);
        } else if (i == 224) {
            list.add(1);
            list.add(2);
            list.add(3);
        } else if (i == 240) {
            list.add(0);
            list.add(1);
            list.add(2);
            list.add(3);
        }

        return list;
    }


    /**
     * Turns seconds into mm:ss. For example, 125 gives "02:05". Minutes are not capped, so 3725
     * gives "62:05".
     */
    public static String formatClock(int time) {
        int minute = time / 60;
        int second = time % 60;
        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }


    /**
     * Same split as formatClock with Chinese minute and second suffixes. For example, 125 gives
     * "02分05秒".
     */
    public static String formatChineseClock(int time) {
        int minute = time / 60;
        int second = time % 60;
        return String.format("%02d", minute) + "分" + String.format("%02d", second) + "秒";
    }

    /**
     * Adds each index's bit value. For example, [0, 2] gives 16 + 64 = 80. Indexes outside 0 to 3
     * are skipped, a repeated index is added twice ([0, 0] gives 32), and a null element throws
     * when it is unboxed for comparison.
     */
    public static int codesToBits(List<Integer> list) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == 0) {
                result = result + 16;
            } else if (list.get(i) == 1) {
                result = result + 32;
            } else if (list.get(i) == 2) {
                result = result + 64;
            } else if (list.get(i) == 3) {
                result = result + 128;
            }
        }
        return result;
    }

    /**
     * Maps a sum to the letters of its options in order. For example, 176 (16 + 32 + 128) gives
     * "ABD".
     */
    public static String bitsToLetters(int i) {
        String selectResult = "";
        if (i == 16) {
            selectResult = "A";
        } else if (i == 32) {
            selectResult = "B";
        } else if (i == 64) {
            selectResult = "C";
        } else if (i == 128) {
            selectResult = "D";
        } else if (i == 48) {
            selectResult = "AB";
        } else if (i == 80) {
            selectResult = "AC";
        } else if (i == 144) {
            selectResult = "AD";
        } else if (i == 96) {
            selectResult = "BC";
        } else if (i == 160) {
            selectResult = "BD";
        } else if (i == 192) {
            selectResult = "CD";
        } else if (i == 112) {
            selectResult = "ABC";
        } else if (i == 176) {
            selectResult = "ABD";
        } else if (i == 208) {
            selectResult = "ACD";
        } else if (i == 224) {
            selectResult = "BCD";
        } else if (i == 240) {
            selectResult = "ABCD";
        }
        return selectResult;
    }
}
