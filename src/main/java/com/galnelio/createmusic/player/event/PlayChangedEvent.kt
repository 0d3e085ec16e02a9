/*
 * LiveEventBus event type carrying a single flag for the playing state.
 */
package com.galnelio.createmusic.player.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class PlayChangedEvent(val isPlaying: Boolean) : LiveEvent
