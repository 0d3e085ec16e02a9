package com.galnelio.createmusic.song.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 刷新个人歌曲列表事件
 */
class RefreshPersonalSongListEvent: LiveEvent
