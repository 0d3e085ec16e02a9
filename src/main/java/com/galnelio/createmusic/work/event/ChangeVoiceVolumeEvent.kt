/*
 * LiveEventBus message carrying one Float volume, stored without clamping or validation.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangeVoiceVolumeEvent(val volume: Float) : LiveEvent
