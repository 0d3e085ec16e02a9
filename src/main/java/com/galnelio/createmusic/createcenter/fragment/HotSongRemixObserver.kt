/*
 * Reacts to observed values for the hot song remix fragment, with `mode` choosing the handling.
 * Mode 0 uploads a finished type-4 reference audio. Modes 1 and 2 ignore the value and reload the
 * singer list. Any other mode applies a type-4 selection from the reference audio list. Modes 0
 * and the default cast the value without checking, so they must observe sources of the matching
 * event type.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.createcenter.event.ReferAudioFinishEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioListSelectEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicAsrAudioPollingHelper
import com.galnelio.createmusic.createcenter.helper.HotSongRemixAudioHelper
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

class HotSongRemixObserver(
    val fragment: HotSongRemixFragment,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                val event = it as ReferAudioFinishEvent
                // Finished events of any other type are ignored.
                if (event.type == 4) {
                    // The upload runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.uploadSong(event.audioFilePath, event.title)
                    }
                }
            }
            1 -> {
                fragment.viewModel.loadSingerList()
            }
            2 -> {
                fragment.viewModel.loadSingerList()
            }
            else -> {
                val event = it as ReferAudioListSelectEvent
                if (event.sunoReferAudio.type == 4) {
                    // The duration is scaled by 1000 before the check, so 45 becomes 45000.
                    // Out-of-range audio is rejected with a toast, and the current state is kept.
                    if (!HotSongRemixAudioHelper.isDurationInRange(
                            event.sunoReferAudio.duration * 1000L
                        )
                    ) {
                        CTMToast.showOtherStyledToast("音频时长需为30秒到8分钟")
                    } else {
                        // The previous upload is reset and polling stops before the list is
                        // replaced with just this audio. Only then are the view model fields set,
                        // so observers of `referAudioData` see the new audio after the task list
                        // changes.
                        fragment.resetUpload()
                        event.sunoReferAudio.let {
                            AiMusicAsrAudioPollingHelper.stopPolling()
                            AiMusicAsrAudioPollingHelper.saveTaskList(listOf(it))
                        }

                        fragment.viewModel.referAudio = event.sunoReferAudio
                        fragment.viewModel.referAudioData.value = event.sunoReferAudio
                    }
                }
            }
        }
    }
}
