/*
 * LiveEventBus event telling subscribers whether an accompaniment is now collected or not.
 */
package com.galnelio.createmusic.song.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CollectAccompanyEvent(val isCollect: Boolean) : LiveEvent
