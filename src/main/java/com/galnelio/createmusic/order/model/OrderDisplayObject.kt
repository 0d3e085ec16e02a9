/*
 * Serializable, read-only display data for an order's object, with a formatter that turns its
 * duration in seconds into text.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable
import java.util.Locale

data class OrderDisplayObject(
    val objectType: String,
    val id: String?,
    val title: String?,
    val cover: String?,
    val bigCover: String?,
    val duration: Int?,
    val isAI: Boolean?,
    val creatorName: String?,
) : Serializable {
    fun durationText(): String {
        // Null, zero or negative durations return an empty string.
        val totalSeconds = duration?.takeIf { it > 0 } ?: return ""
        // Example: 125 seconds gives 2:05. Locale.US keeps the digits ASCII whatever the device
        // locale.
        return String.format(Locale.US, "%d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
