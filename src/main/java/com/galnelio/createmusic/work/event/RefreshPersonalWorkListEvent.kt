/*
 * Field-less LiveEventBus message; each instance is only a signal with no payload.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RefreshPersonalWorkListEvent : LiveEvent
