/*
 * Bus event carrying a user id plus the work, lyric, song and accompany counts for profile tabs.
 */
package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 个人中心我的创作 tab 数量
 */
class ProfileWorkTabCountEvent(val userId: String, val workCount: Int, val lyricCount: Int, val songCount: Int, val accompany: Int) :
    LiveEvent {
    companion object
}
