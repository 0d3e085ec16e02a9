/*
 * LiveEventBus event carrying a nullable id, so receivers must handle null.
 */
package com.galnelio.createmusic.song.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class DeleteSongEvent(val id: String?) : LiveEvent
