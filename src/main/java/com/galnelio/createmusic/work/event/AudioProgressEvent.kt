/*
 * LiveEventBus message holding one Long progress value, set at construction.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class AudioProgressEvent(val progress: Long) : LiveEvent
