package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * ai音乐歌手修改成功 事件
 */
class AiMusicSingerModifySuccessEvent : LiveEvent
