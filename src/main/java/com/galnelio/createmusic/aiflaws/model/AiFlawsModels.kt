/*
 * Formats a millisecond or second count as zero-padded minutes:seconds text.
 */
package com.galnelio.createmusic.aiflaws.model

fun Long.aiFlawsTimeText(): String {
    // Negative input clamps to 00:00; e.g. 125500 ms gives 02:05, and minutes are not capped, so
    // 3600000 gives 60:00.
    val value = coerceAtLeast(0L)
    val seconds = (value / 1000).toInt()
    return "%02d:%02d".format(seconds / 60, seconds % 60)
}

fun Double.aiFlawsTimeText(): String {
    // Fractional milliseconds are truncated toward zero before formatting.
    val milliseconds = (this * 1000.0).toLong()
    return milliseconds.aiFlawsTimeText()
}
