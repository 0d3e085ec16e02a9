/*
 * Carries a headset volume level as an event posted through LiveEventBus.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class HeadsetVolumeEvent(val volume:Int): LiveEvent
