/*
 * LiveEventBus message carrying one Boolean, isSelected, fixed at construction.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class TestSelectGuideSingEvent(val isSelected: Boolean) : LiveEvent
