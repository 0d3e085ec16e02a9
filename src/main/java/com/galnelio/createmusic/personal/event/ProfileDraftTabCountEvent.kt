package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 *草稿 tab 数量
 */
class ProfileDraftTabCountEvent(val sunoWorkCount: Int, val workCount: Int, val lyricCount: Int, val songCount: Int) :
    LiveEvent
