/*
 * Routes player and like events to the full-screen lyric detail screen, with eventType fixing
 * which event it expects: progress, play change, play switch, or a like change for any other
 * value.
 */
package com.galnelio.createmusic.work.activity

import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent

/**
 * 全屏歌词页的播放与点赞事件观察者
 */
class WorkDetailEventObserver(
    private val activity: WorkDetailLyricFullScreenActivity,
    val eventType: Int
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        when (eventType) {
            0 -> { // PlayProgressEvent
                val playEvent = event as PlayProgressEvent
                // Progress from other works is dropped, so the lyrics only follow the work shown
                // here.
                if (activity.isPlayingCurrentWork()) {
                    activity.onPlayProgressChanged(playEvent.currentTime)
                }
            }
            1 -> { // PlayChangedEvent
                // Play change and play switch both only refresh the play state, and the event's
                // content is not read.
                event as PlayChangedEvent
                activity.onPlayStateChanged()
            }
            2 -> { // PlaySwitchEvent
                event as PlaySwitchEvent
                activity.onPlayStateChanged()
            }
            else -> { // WorkLikeChangedEvent
                val likeEvent = event as WorkLikeChangedEvent
                activity.viewModel.onWorkLikeChanged(likeEvent)
            }
        }
    }
}
