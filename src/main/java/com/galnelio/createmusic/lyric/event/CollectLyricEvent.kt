/*
 * Bus event carrying one boolean, read back through isCollect().
 */
package com.galnelio.createmusic.lyric.event

import com.jeremyliao.liveeventbus.core.LiveEvent

//收藏，取消收藏歌词事件
class CollectLyricEvent(private val isCollect:Boolean): LiveEvent {
    fun isCollect() = isCollect
}
