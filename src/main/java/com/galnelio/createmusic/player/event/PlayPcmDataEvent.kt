/*
 * LiveEventBus event carrying left and right sample arrays, either possibly null.
 */
package com.galnelio.createmusic.player.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class PlayPcmDataEvent(
    val pcmDataLeft: DoubleArray?,
    val pcmDataRight: DoubleArray?
) : LiveEvent
