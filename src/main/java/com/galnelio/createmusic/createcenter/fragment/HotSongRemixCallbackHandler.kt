/*
 * Receives results for the hot-song remix screen and routes each one by the action code fixed at
 * construction, casting the untyped value to the type that code expects. Code 1 renders a
 * reference audio: status 0 means ready, 1 or 2 means failed, and any other status means still
 * processing, in which case polling starts with a handler of code 9. Code 9 writes the polled
 * model back into the view model, but only while it is still the current reference audio. Other
 * codes refresh the singer list, forward a finished work to the parent, or show dialogs.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.createcenter.helper.AiMusicAsrAudioPollingHelper
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.model.RewrittenLyricState
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.databinding.FragmentHotSongRemixBinding
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

class HotSongRemixCallbackHandler(val fragment: HotSongRemixFragment, val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            // The two sheet items carry the values 1 and 0, and the listener built with the tapped
            // singer handles the choice.
            0 -> CTMActionSheet.Builder(fragment.requireActivity()).apply {
                val model = value as ServerSunoSingerModel
                setItems(
                    listOf(
                        CTMActionSheet.ItemModel("删除", 1),
                        CTMActionSheet.ItemModel("修改信息", 0)
                    )
                )
                listener = HotSongRemixSingerListener(fragment, model)
                showSheet()
            }
            1 -> {
                val model = value as SunoReferAudioModel?
                val binding = fragment.viewBinding as FragmentHotSongRemixBinding
                // These flags are set before the null return, so clearing the audio also hides
                // melody weight and marks the lyric view as having neither audio nor lyric.
                binding.advancedSettings.setMelodyWeightVisible(model != null && model.status == 0)
                binding.lyricView.hasAudio = model != null
                binding.lyricView.hasLyric = model != null && model.status == 0 && !model.lyric.isNullOrBlank()
                binding.lyricView.updateButtonStates()
                if (model == null) return
                binding.uploadSong.visibility = View.GONE
                binding.viewUploadedSong.visibility = View.VISIBLE
                binding.viewUploadedSong.setTitle(model.title)
                binding.viewUploadedSong.setSunoReferAudioModel(model)
                when (model.status) {
                    // For example, status 2 with a blank errorMsg shows the default failure toast
                    // and resets the upload.
                    1, 2 -> {
                        CTMToast.show(model.errorMsg?.takeIf { it.isNotBlank() } ?: "音频上传失败，请重试")
                        fragment.resetUpload()
                    }
                    0 -> {
                        binding.viewUploadedSong.progressJob?.cancel()
                        binding.viewUploadedSong.setStatus(2)
                        binding.viewUploadedSong.setWaveformData(model.waveDataOrDefault)
                        // Polling starts only for a ready audio with no lyric that code 9 has not
                        // already stored, so a poll result that still lacks a lyric does not start
                        // another poll.
                        if (model.lyric.isNullOrBlank() && fragment.lastAudioId != model.id) AiMusicAsrAudioPollingHelper.startPolling(fragment.viewLifecycleOwner.lifecycleScope, HotSongRemixCallbackHandler(fragment, 9))
                        // A rewrite from the view model takes priority over the song's own text
                        // only when it belongs to this audio id; a rewrite saved for another song
                        // is ignored.
                        val rewritten = fragment.viewModel.rewrittenLyric.value?.takeIf { it.audioId == model.id }
                        binding.lyricView.setContent(rewritten?.title ?: model.title, rewritten?.lyric ?: model.lyric.orEmpty())
                    }
                    else -> {
                        binding.viewUploadedSong.setStatus(1)
                        binding.viewUploadedSong.startProgressJob(fragment.viewLifecycleOwner.lifecycleScope)
                        AiMusicAsrAudioPollingHelper.startPolling(fragment.viewLifecycleOwner.lifecycleScope, HotSongRemixCallbackHandler(fragment, 9))
                    }
                }
            }
            2 -> {
                val items = value as List<SunoSingerModel>
                // A singer stored on the fragment beats the view's current selection and is
                // cleared here, so it applies to one list load only.
                val preferred = fragment.selectedSinger ?: (fragment.viewBinding as FragmentHotSongRemixBinding).singerView.selectSunoSinger
                fragment.selectedSinger = null
                // Items match on type together with gender for type 0 or server id for type 2; any
                // other type never matches.
                val matched = items.firstOrNull { item ->
                    preferred?.type == item.type && when (item.type) {
                        0 -> item.localSingerModel?.gender == preferred?.localSingerModel?.gender
                        2 -> item.serverSingerModel?.id == preferred?.serverSingerModel?.id
                        else -> false
                    }
                }
                // Selection changes only on a match, and the identity check marks exactly one
                // item; otherwise the incoming isSelected flags stay.
                if (matched != null) items.forEach { it.isSelected = it === matched }
                (fragment.viewBinding as FragmentHotSongRemixBinding).singerView.setData(items)
            }
            3 -> (fragment.viewBinding as FragmentHotSongRemixBinding).singerView.scrollToServerSinger(value as ServerSunoSingerModel)
            4 -> (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.setIsRewriting(value as Boolean)
            5 -> {
                val state = value as RewrittenLyricState?
                if (state != null && fragment.viewModel.referAudio?.id == state.audioId) (fragment.viewBinding as FragmentHotSongRemixBinding).lyricView.setContent(state.title, state.lyric)
            }
            6 -> fragment.parentFragmentManager.setFragmentResult("remix_create_work_finish", Bundle().apply { putSerializable("remix_create_work", value as CreateSunoWorkModel) })
            // A late callback while the fragment is hidden or not resumed shows no alert.
            7 -> if (fragment.isVisible && fragment.isResumed) CTMAlert(fragment.requireContext()).apply {
                title = "音色信息"
                message = "您选择音色需要再次进行声音验证，请问是否继续？"
                cancelText = "取消"
                confirmText = "继续"
                confirmListener = HotSongRemixSingerListener(fragment, value as ServerSunoSingerModel)
                show()
            }
            // Only a true value counts as a failure; false or null leave the upload alone.
            8 -> if (value == true) {
                fragment.resetUpload()
                CTMToast.show("音频上传失败，请重试")
            }
            9 -> {
                val model = value as SunoReferAudioModel
                // Results for an audio that is no longer the reference are dropped. lastAudioId is
                // set first, so if the refreshed model is rendered through code 1, polling is not
                // restarted.
                if (fragment.viewModel.referAudio?.id == model.id) {
                    fragment.lastAudioId = model.id
                    (fragment.viewBinding as FragmentHotSongRemixBinding).viewUploadedSong.progressJob?.cancel()
                    fragment.viewModel.referAudio = model
                    fragment.viewModel.referAudioData.value = model
                    if (model.status == 0 && model.lyric.isNullOrBlank()) CTMToast.show("暂未获取到歌词")
                }
            }
            // The agreement was accepted: the upload sheet opens only while the fragment is added
            // and has a view.
            10 -> if (value as Boolean && fragment.isAdded && fragment.view != null) fragment.showUploadActionSheet()
            else -> HotSongRemixFragment.openLyricEditor(fragment, value as Int)
        }
    }
}
