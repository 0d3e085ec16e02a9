/*
 * LiveEventBus message carrying one Int pitch; any Int, negatives included, is accepted.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangePitchEvent(val pitch: Int) : LiveEvent
