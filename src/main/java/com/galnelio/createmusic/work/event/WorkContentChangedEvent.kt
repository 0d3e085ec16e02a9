/*
 * LiveEventBus message declared as a data class, so equals and hashCode compare workId, title and
 * sentences.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class WorkContentChangedEvent(val workId: String, val title: String, val sentences: List<String>) : LiveEvent
