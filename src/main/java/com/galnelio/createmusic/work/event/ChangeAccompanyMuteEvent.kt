/*
 * LiveEventBus message carrying a single read-only Boolean, isMute, set when constructed.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangeAccompanyMuteEvent(val isMute: Boolean) : LiveEvent
