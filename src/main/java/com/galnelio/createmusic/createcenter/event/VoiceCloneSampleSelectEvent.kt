/*
 * Event that passes one selected VoiceCloneSample to subscribers of the event bus.
 */
package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.createcenter.model.VoiceCloneSample
import com.jeremyliao.liveeventbus.core.LiveEvent

class VoiceCloneSampleSelectEvent(
    val sample: VoiceCloneSample
) : LiveEvent
