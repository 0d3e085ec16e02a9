/*
 * Refreshes the publish list when the player sends an event. The type code picks which event class
 * the value is cast to and how much of the fragment's adapter is redrawn.
 */
package com.galnelio.createmusic.market.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent

class PublishEventObserver(
    val fragment: PublishFragment,
    val type: Int,
) : Observer<Any> {
    override fun onChanged(event: Any) {
        when (type) {
            //播放进度
            0 -> {
                // The cast throws ClassCastException if this observer gets a different event class
                // than its code expects.
                event as PlayProgressEvent
                // Only the first row whose work id equals the current music's id2 is redrawn. If
                // nothing is playing, the first row with a null work id matches.
                for (i in 0 until fragment.publishAdapter.data.size) {
                    if (fragment.publishAdapter.data.getOrNull(i)?.work?.id
                        == MusicPlaybackController.getCurrentMusic()?.id2
                    ) {
                        fragment.publishAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            //播放切换
            1 -> {
                event as PlaySwitchEvent
                fragment.publishAdapter.notifyDataSetChanged()
            }

            //播放状态更改
            else -> {
                event as PlayChangedEvent
                fragment.publishAdapter.notifyDataSetChanged()

            }
        }
    }
}
