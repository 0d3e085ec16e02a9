package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.activity.AiMusicLyricDescribeActivity
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicByLyricBinding
import com.galnelio.createmusic.utils.ext.hideKeyboard

/**
 * The mode picks the action: 0 refreshes the view model, 1 opens advanced describe settings, 2
 * refreshes the action panel, anything else opens the voice media picker.
 */
class CreateAiMusicByLyricFragmentAction(
    val fragment: CreateAiMusicByLyricFragment,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> fragment.viewModel.refresh()
            1 -> {
                fragment.trackClick3("添加更多音乐描述")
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
                val binding = fragment.binding as FragmentCreateAiMusicByLyricBinding
                binding.actionPanel.presenter.refresh()
            }
            else -> fragment.voiceMediaPicker.pick()
        }
    }
}
