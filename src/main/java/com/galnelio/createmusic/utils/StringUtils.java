package com.galnelio.createmusic.utils;

public class StringUtils {
    /**
     * Counts above 99 show as "99+". Zero and negative counts are printed as they are.
     */
    public static String formatBadgeCount(int count) {
        if (count > 99) {
            return "99+";
        } else {
            return String.valueOf(count);
        }
    }

    /** Counts in units of 万/亿 with one decimal, e.g. 123456 gives "12.3万". */
    public static String formatCount(long count) {
        return com.galnelio.createmusic.ext.NumberExtKt.formatCount(count);
    }
}
