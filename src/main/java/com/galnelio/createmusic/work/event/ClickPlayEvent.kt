/*
 * LiveEventBus message carrying one Boolean, isMiniPlayer, fixed at construction.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ClickPlayEvent(val isMiniPlayer: Boolean) : LiveEvent
