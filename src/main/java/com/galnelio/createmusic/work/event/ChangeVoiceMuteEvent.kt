/*
 * LiveEventBus message carrying one read-only Boolean, isMute, fixed at construction.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangeVoiceMuteEvent(val isMute: Boolean) : LiveEvent
