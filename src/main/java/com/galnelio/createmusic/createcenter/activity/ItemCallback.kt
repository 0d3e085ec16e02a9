/*
 * Item callback for VoiceCloneHistoryActivity, invoked with an untyped argument whose type depends
 * on kind. Kind 0 receives a VoiceCloneSample to select, kind 1 receives a sample to preview, and
 * other kinds receive a Long position in milliseconds to seek the shared player to.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.VoiceCloneSample
import com.galnelio.createmusic.weight.CTMToast

class ItemCallback(private val activity: VoiceCloneHistoryActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val host = activity
        when (kind) {
            0 -> {
                // Toggles the selected sample and refreshes the previously and newly selected rows.
                val sample = p1 as VoiceCloneSample
                host.viewModel.selectSample(sample)
                val adapter = host.adapter
                // The old id is captured before selectedId changes so that both the old and the
                // new rows can be redrawn. An id absent from items gives index -1 and no
                // notification.
                val previousId = adapter.selectedId
                val nextId = host.viewModel.selectedSample()?.id.orEmpty()
                adapter.selectedId = nextId
                val oldIndex = adapter.items.indexOfFirst { item -> item.id == previousId }
                if (oldIndex >= 0) {
                    adapter.notifyItemChanged(oldIndex)
                }
                val newIndex = adapter.items.indexOfFirst { item -> item.id == nextId }
                if (newIndex >= 0) {
                    adapter.notifyItemChanged(newIndex)
                }
                host.updateSelectState()
            }

            1 -> {
                val sample = p1 as VoiceCloneSample
                // A sample with a blank URL only shows a toast and never reaches the player.
                if (sample.url.isBlank()) {
                    CTMToast.showOtherStyledToast("音频暂不可试听")
                } else {
                    if (host.player.currentUrl() == sample.url) {
                        if (host.player.isPlaying()) host.player.pause() else host.player.resume()
                    } else {
                        host.player.playUrl(sample.url)
                    }
                }
            }

            else -> {
                val positionMs = p1 as Long
                host.player.seekTo(positionMs)
            }
        }
    }
}
