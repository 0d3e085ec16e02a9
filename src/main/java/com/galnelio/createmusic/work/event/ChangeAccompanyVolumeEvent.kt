/*
 * LiveEventBus message carrying one Float volume; no range is enforced here.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangeAccompanyVolumeEvent(val volume: Float) : LiveEvent
