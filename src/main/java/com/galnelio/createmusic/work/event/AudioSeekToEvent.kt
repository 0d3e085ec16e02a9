/*
 * LiveEventBus message carrying one Long value, ms, fixed at construction.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class AudioSeekToEvent(val ms: Long) : LiveEvent
