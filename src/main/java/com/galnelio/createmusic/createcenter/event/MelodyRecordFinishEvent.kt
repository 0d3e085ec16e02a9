/*
 * LiveEvent that reports whether a melody recording succeeded and how long it was.
 */
package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class MelodyRecordFinishEvent(val success: Boolean, val duration: Float): LiveEvent
