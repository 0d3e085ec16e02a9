/*
 * Bus event carrying a nullable id, read back through getId().
 */
package com.galnelio.createmusic.lyric.event

import com.jeremyliao.liveeventbus.core.LiveEvent

//删除歌词事件
class DeleteLyricEvent(private val id:String?) : LiveEvent {
    fun getId() = id
}
