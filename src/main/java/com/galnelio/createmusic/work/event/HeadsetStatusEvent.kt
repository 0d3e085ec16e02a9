/*
 * LiveEventBus message carrying one raw Int status, with no codes defined here.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class HeadsetStatusEvent(val status: Int) : LiveEvent
