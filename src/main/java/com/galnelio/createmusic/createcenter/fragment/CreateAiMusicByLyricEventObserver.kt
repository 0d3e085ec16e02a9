/*
 * Observes events for the lyric-based creation fragment, with kind fixing which event class the
 * value is cast to, so each instance must be registered only for its matching event. Kind 0
 * replaces the lyric text. Kinds 1 and 2 update the reference-audio view: status 1 while an
 * uploaded file waits for its upload token, and status 2 once a listed audio is chosen. Kind 3 and
 * the remaining kind both reload the singer list, after a singer edit or after a finished tone
 * creation. The work goes through the fragment's binding and view model.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.event.AiMusicSingerModifySuccessEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioFinishEvent
import com.galnelio.createmusic.createcenter.event.ReferAudioListSelectEvent
import com.galnelio.createmusic.createcenter.event.UserOptimizationLyricEvent
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicByLyricBinding

class CreateAiMusicByLyricEventObserver(
    private val fragment: CreateAiMusicByLyricFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(p1: Any?): Unit {
        when (kind) {
            0 -> {
        val data = p1 as UserOptimizationLyricEvent
        val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
        binding.lyricContentView.setLyric(data.lyric)
            }
            1 -> {
        val data = p1 as ReferAudioFinishEvent
        // Only events of type 0 are handled here, and every other type is ignored.
        if (data.type != 0) return Unit
        // A detached fragment has no context, so the upload token request is skipped before any
        // view changes.
        val context = fragment.context ?: return Unit
        val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
        binding.referAudioView.setTitle(data.title)
        // Status 1 is set before the token request starts. The generate branch of
        // CreateAiMusicByLyricResultHandler refuses to submit while referAudioView.uploadStatus is
        // 1.
        binding.referAudioView.setStatus(1)
        fragment.viewModel.getUploadMp3Token(context, data.title, data.audioFilePath)
            }
            2 -> {
        val data = p1 as ReferAudioListSelectEvent
        // Selections whose audio type is not 0 are ignored, mirroring the type check in the upload
        // branch.
        if (data.sunoReferAudio.type != 0) return Unit
        // The selection is stored on the view model first, and the views are then brought in line
        // with it.
        fragment.viewModel.currentReferAudio = data.sunoReferAudio
        val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
        // The melody weight control is shown only when the selected audio's status is 0.
        binding.melodyWeightView.setMelodyWeightVisible(data.sunoReferAudio.status == 0)
        binding.referAudioView.setTitle(data.sunoReferAudio.title)
        binding.referAudioView.setSunoReferAudioModel(data.sunoReferAudio)
        binding.referAudioView.setStatus(2)
        binding.referAudioView.setWaveformData(data.sunoReferAudio.waveDataOrDefault)
            }
            3 -> {
        val event = p1 as AiMusicSingerModifySuccessEvent
        // The event's contents are not read, and its arrival alone triggers a fresh singer list.
        fragment.viewModel.getSingerList()
            }
            else -> {
        val event = p1 as AiMusicSingerCreateToneFinishEvent
        fragment.viewModel.getSingerList()
            }
        }

        return Unit
        
    }
}
