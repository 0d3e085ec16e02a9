/*
 * LiveEventBus message with a nullable String id, so receivers must handle null.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class DeleteWorkEvent(val id: String?) : LiveEvent
