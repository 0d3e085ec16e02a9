package com.galnelio.createmusic.lyric.event

import com.jeremyliao.liveeventbus.core.LiveEvent

//刷新个人创作歌词列表事件
class RefreshPersonalLyricListEvent : LiveEvent
