package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.activity.AiMusicLyricDescribeActivity
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicByLyricBinding
import com.galnelio.createmusic.utils.ext.hideKeyboard

/**
 * The mode picks the action: 0 reloads the singer list, 1 opens advanced describe settings, 2
 * pauses the melody player, anything else opens the voice media picker.
 */
class CreateAiMusicByLyricFragmentAction(
    val fragment: CreateAiMusicByLyricFragment,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> fragment.viewModel.getSingerList()
            1 -> {
                CreateAiMusicByLyricFragment.trackClick("添加更多音乐描述")
                val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
                // The keyboard is hidden and focus cleared before the describe screen opens.
                binding.root.hideKeyboard()
                binding.root.findFocus()?.clearFocus()
                // The current template input state is passed along, so the describe screen starts
                // from what is already selected.
                AiMusicLyricDescribeActivity.start(
                    fragment.requireContext(),
                    fragment.advancedSettingsLauncher,
                    binding.templateInput.data,
                    binding.templateInput.templateId,
                    binding.templateInput.templateTitle,
                    binding.templateInput.selectedTab
                )
            }
            2 -> {
                // The singer preview started: the melody player is paused so the two never play
                // at once (the voice view pauses the singer player the same way).
                val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
                binding.referAudioView.player.pause()
            }
            else -> fragment.voiceMediaPicker.pickVideo()
        }
    }
}
