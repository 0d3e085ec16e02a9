/*
 * Holds a track's trim window, playhead and scrolling viewport, all in milliseconds, and converts
 * times to and from overview and viewport fractions. Call setDuration first: until then the
 * duration is zero and every setter pins its value to zero. Each trim setter keeps the window at
 * least minimumTrimDurationMs long and pulls the playhead back inside it. moveViewportTo clamps
 * the viewport start to the track, but alignViewportOn does not, so alignment can place the start
 * before zero or past the end.
 */
package com.galnelio.createmusic.createcenter.model

class MusicTrimTimeline(
    private val preferredViewportDurationMs: Long = DEFAULT_VIEWPORT_DURATION_MS
) {

    var durationMs: Long = 0L
        private set
    var trimStartMs: Long = 0L
        private set
    var trimEndMs: Long = 0L
        private set
    var viewportStartMs: Long = 0L
        private set
    var playheadMs: Long = 0L
        private set

    /**
     * A track shorter than 10 s lowers the minimum to its own length, so a 6 s track can only be
     * trimmed to its whole length.
     */
    private val minimumTrimDurationMs: Long
        get() = minOf(durationMs, MINIMUM_TRIM_DURATION_MS)

    val viewportDurationMs: Long
        get() = minOf(durationMs, preferredViewportDurationMs)

    val viewportEndMs: Long
        get() = viewportStartMs + viewportDurationMs

    /**
     * Viewport starts that put the viewport's middle between trimStart and trimEnd; with a 10 s
     * viewport and a trim of 3–20 s this gives −2 s to 15 s.
     */
    fun centeredTrimViewportStartBounds(): LongRange {
        val halfViewport = viewportDurationMs / 2
        return (trimStartMs - halfViewport)..(trimEndMs - halfViewport)
    }

    fun setDuration(durationMs: Long) {
        // A trim that covered the whole previous track keeps covering the whole new one
        val wasOpeningFullRange = this.durationMs <= 0L ||
            (trimStartMs == 0L && trimEndMs == this.durationMs)
        this.durationMs = durationMs.coerceAtLeast(0L)
        if (wasOpeningFullRange) {
            trimStartMs = 0L
            trimEndMs = this.durationMs
        } else {
            trimStartMs = trimStartMs.coerceIn(0L, this.durationMs)
            trimEndMs = trimEndMs.coerceIn(trimStartMs, this.durationMs)
        }
        normalizeTrimRange()
        playheadMs = playheadMs.coerceIn(trimStartMs, trimEndMs)
        // Re-clamps the viewport, because the new duration can shrink both the track and the
        // viewport length.
        moveViewportTo(viewportStartMs)
    }

    fun setTrimStart(startMs: Long) {
        val rangeDuration = minimumTrimDurationMs
        trimStartMs = if (durationMs <= rangeDuration) {
            0L
        } else {
            // The start stays at least the minimum before the current end; with an end of 30 s and
            // a 10 s minimum, the start is capped at 20 s.
            startMs.coerceIn(0L, trimEndMs - rangeDuration)
        }
        playheadMs = playheadMs.coerceIn(trimStartMs, trimEndMs)
    }

    fun setTrimEnd(endMs: Long) {
        val rangeDuration = minimumTrimDurationMs
        trimEndMs = if (durationMs <= rangeDuration) {
            durationMs
        } else {
            endMs.coerceIn(trimStartMs + rangeDuration, durationMs)
        }
        playheadMs = playheadMs.coerceIn(trimStartMs, trimEndMs)
    }

    fun setTrimRange(startMs: Long, endMs: Long) {
        val rangeDuration = minimumTrimDurationMs
        if (durationMs <= rangeDuration) {
            trimStartMs = 0L
            trimEndMs = durationMs
        } else {
            // The start is clamped against the track end before the end is set, so the minimum
            // always fits after it.
            trimStartMs = startMs.coerceIn(0L, durationMs - rangeDuration)
            trimEndMs = endMs.coerceIn(trimStartMs + rangeDuration, durationMs)
        }
        playheadMs = playheadMs.coerceIn(trimStartMs, trimEndMs)
    }

    fun setPlayhead(positionMs: Long) {
        playheadMs = positionMs.coerceIn(trimStartMs, trimEndMs)
    }

    fun centerViewportOn(timeMs: Long) {
        alignViewportOn(timeMs, 0.5f)
    }

    fun alignViewportOn(timeMs: Long, viewportFraction: Float) {
        val time = timeMs.coerceIn(0L, durationMs)
        val ratio = viewportFraction.coerceIn(0f, 1f)
        // At time 20 s with fraction 0.25 and a 10 s viewport, the start becomes 17.5 s.
        viewportStartMs = time - (viewportDurationMs * ratio).toLong()
    }

    fun moveViewportTo(startMs: Long) {
        val maxStartMs = (durationMs - viewportDurationMs).coerceAtLeast(0L)
        viewportStartMs = startMs.coerceIn(0L, maxStartMs)
    }

    /** Moves the viewport like [moveViewportTo] and tells whether its start changed. */
    fun setViewportStart(startMs: Long): Boolean {
        val oldStartMs = viewportStartMs
        moveViewportTo(startMs)
        return viewportStartMs != oldStartMs
    }

    fun overviewFractionForTime(timeMs: Long): Float {
        if (durationMs <= 0L) return 0f
        return (timeMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
    }

    fun timeAtOverviewFraction(fraction: Float): Long {
        if (durationMs <= 0L) return 0L
        return (fraction.coerceIn(0f, 1f) * durationMs).toLong()
    }

    fun viewportFractionForTime(timeMs: Long): Float {
        if (viewportDurationMs <= 0L) return 0f
        return ((timeMs - viewportStartMs).toFloat() / viewportDurationMs.toFloat())
            .coerceIn(0f, 1f)
    }

    fun timeAtViewportFraction(fraction: Float): Long {
        return viewportStartMs + (fraction.coerceIn(0f, 1f) * viewportDurationMs).toLong()
    }

    private fun normalizeTrimRange() {
        val rangeDuration = minimumTrimDurationMs
        if (durationMs <= rangeDuration) {
            trimStartMs = 0L
            trimEndMs = durationMs
            return
        }

        // A range that is too short is widened from its start and then shifted left if it would
        // pass the track end: start 55 s on a 60 s track becomes 50–60 s.
        if (trimEndMs - trimStartMs < rangeDuration) {
            val requestedStart = trimStartMs
            trimEndMs = (requestedStart + rangeDuration).coerceAtMost(durationMs)
            trimStartMs = (trimEndMs - rangeDuration).coerceAtLeast(0L)
        }
    }

    companion object {
        const val DEFAULT_VIEWPORT_DURATION_MS: Long = 10_000L
        const val MINIMUM_TRIM_DURATION_MS: Long = 10_000L
    }
}
