/*
 * Turns a time distance into an animation length between 180 and 450 milliseconds.
 */
package com.galnelio.createmusic.createcenter.model

import kotlin.math.abs

object MusicTrimAnimationSpec {

    private const val MIN_DURATION_MS = 180L
    private const val MAX_DURATION_MS = 450L
    private const val FULL_DURATION_DISTANCE_MS = 10_000f

    fun durationForDistance(distanceMs: Long): Long {
        val fraction = (abs(distanceMs).toFloat() / FULL_DURATION_DISTANCE_MS).coerceIn(0f, 1f)
        // A 5,000 ms jump in either direction gives 135 + 180 = 315 ms.
        return ((MAX_DURATION_MS - MIN_DURATION_MS) * fraction).toLong() + MIN_DURATION_MS
    }
}
