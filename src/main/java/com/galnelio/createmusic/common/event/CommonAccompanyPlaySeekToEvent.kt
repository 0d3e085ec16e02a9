/*
 * Wraps one Long value as a LiveEventBus event, distinct in type from the UI variant.
 */
package com.galnelio.createmusic.common.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CommonAccompanyPlaySeekToEvent(val ms: Long) : LiveEvent
