/*
 * Wraps a media3 VideoSize in an event delivered through LiveEventBus.
 */
package com.galnelio.createmusic.work.event

import androidx.media3.common.VideoSize
import com.jeremyliao.liveeventbus.core.LiveEvent

class WorkDetailVideoSizeChangedEvent(val videoSize: VideoSize): LiveEvent
