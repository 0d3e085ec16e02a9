/*
 * LiveEventBus event carrying one target time as a Long value.
 */
package com.galnelio.createmusic.player.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class PlaySeekToEvent(val time: Long) : LiveEvent
