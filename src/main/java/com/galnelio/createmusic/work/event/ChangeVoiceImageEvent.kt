/*
 * LiveEventBus message carrying a single Float pan value, not checked against any range.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangeVoiceImageEvent(val pan: Float) : LiveEvent
