package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 刷新个人专辑列表
 */
class RefreshPersonalAlbumListEvent : LiveEvent
