/*
 * Every pattern-based method routes to format, so they differ only in name, and formatDate(long)
 * fixes the pattern; formatLyricTime builds its text by arithmetic instead of a pattern. isToday
 * compares calendar days, while isWithinOneDay and isNewUserPeriod use a 24-hour window.
 */
package com.galnelio.createmusic.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and duration formatting. A pattern without a date part (e.g. "mm:ss") formats a duration
 * in milliseconds; one with a date part formats a point in local time.
 */
public class DateUtils {
    private static final long ONE_DAY_MS = 24L * 60 * 60 * 1000;

    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // The test is by letter: with no y, M or d, the value is formatted in UTC so it reads as
        // elapsed time, for example 65000 with mm:ss gives 01:05 in every time zone.
        if (!pattern.contains("y") && !pattern.contains("M") && !pattern.contains("d")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDuration(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String getMillisToTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** yyyy-MM-dd in local time. */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** Lyric (LRC) time tag body, mm:ss.SS. */
    public static String formatLyricTime(long millis) {
        // Minutes do not wrap at 60, and hundredths are cut, not rounded: 65432 gives 01:05.43 and
        // 3725000 gives 62:05.00.
        return String.format(Locale.US, "%02d:%02d.%02d", millis / 60000, millis / 1000 % 60, millis % 1000 / 10);
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isWithinOneDay(long millis) {
        // Includes exactly 24 hours; a future time gives a negative difference and also counts.
        return System.currentTimeMillis() - millis <= ONE_DAY_MS;
    }

    /** The new-user period is the first day after install. */
    public static boolean isNewUserPeriod(long installTime) {
        return isWithinOneDay(installTime);
    }
}
