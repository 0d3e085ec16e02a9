/*
 * LiveEventBus message pairing two Ints, ms and track, with no checks on either.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangeAligningEvent(val ms: Int, val track: Int) : LiveEvent
