/*
 * Payload-free LiveEventBus message whose delivery alone is the signal to receivers.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class WorkPublishTuneFixEvent : LiveEvent
