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
}
