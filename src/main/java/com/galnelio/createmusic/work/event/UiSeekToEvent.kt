package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 作品播放的UI播放进度-seek
 */
class UiSeekToEvent(val ms: Long) : LiveEvent
