/*
 * LiveEventBus message that pairs a running flag with an Int mode.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class AudioIsRunningEvent(
    val isRunning: Boolean,
    val mode: Int
) : LiveEvent {
    /**
     * Codes for mode; the constructor still accepts any Int.
     */
    companion object {
        const val MODE_RECORDING = 0
        const val MODE_PLAYING = 1
        const val MODE_TOGETHER = 2
    }
}
