/*
 * LiveEventBus message holding a reference to a RecordingPcmBean, which the constructor stores
 * without copying.
 */
package com.galnelio.createmusic.work.event

import com.galnelio.createmusic.work.model.RecordingPcmBean
import com.jeremyliao.liveeventbus.core.LiveEvent

class RecordingPeakEvent(val bean: RecordingPcmBean) : LiveEvent
