package com.galnelio.createmusic.player.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Carries the current playback time.
 */
class PlayProgressEvent(val currentTime: Long) : LiveEvent {
    /** The same time, under the name most observers read. */
    val progress: Long
        get() = currentTime
}
