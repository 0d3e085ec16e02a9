/*
 * LiveEventBus message carrying one Boolean, isCollect, fixed when it is constructed.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class CollectWorkEvent(val isCollect: Boolean) : LiveEvent
