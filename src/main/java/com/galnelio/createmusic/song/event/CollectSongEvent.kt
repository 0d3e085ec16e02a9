/*
 * LiveEventBus event carrying a single isCollect flag to its subscribers.
 */
package com.galnelio.createmusic.song.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CollectSongEvent(val isCollect: Boolean) : LiveEvent
