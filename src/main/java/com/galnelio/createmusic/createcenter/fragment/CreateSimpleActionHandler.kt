/*
 * Reacts to a request key and result Bundle for the simple AI-song fragment, and the constructor's
 * kind picks the action. Kind 0 fills the title and lyric fields, 1 refreshes the loading state, 2
 * shows the clear dialog, and any other kind validates the input and starts a creation task. The
 * request key is never read. Kind 0 and the default path dereference the fragment's binding with
 * !!, so they need its view to exist.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.weight.CTMToast

class CreateSimpleActionHandler(
    private val fragment: CreateAiMusicSimpleFragment,
    private val kind: Int
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> fragment.apply {
                    binding!!.apply {
                        // A missing key gives empty text, so an incomplete result clears the field
                        // instead of keeping its old contents.
                        editTitle.setText(result.getString("key_lyric_title") ?: "")
                        editLyric.setText(result.getString("key_lyric_text") ?: "")
                    }
                }
            1 -> fragment.apply {
                    // getBoolean falls back to false when the key is absent, which turns loading
                    // off.
                    loading = result.getBoolean("simple_lyric_loading")
                    updateLoadingState()
                }
            2 -> fragment.showClearConfirmDialog()
            else -> fragment.apply {
                    // Results that arrive while the fragment is hidden or paused start no task.
                    if (isVisible && isResumed) {
                        val binding = binding!!

                        val songTitle = binding.editTitle.text?.toString()?.trim() ?: ""
                        val lyrics = binding.editLyric.text?.toString()?.trim() ?: ""

                        // The title is checked first, so when both fields are empty only the title
                        // toast shows. return@apply leaves just this block and skips task
                        // creation.
                        when {
                            songTitle.isEmpty() -> {
                                CTMToast.showOtherStyledToast("请输入歌名")
                                return@apply
                            }

                            lyrics.isEmpty() -> {
                                CTMToast.showOtherStyledToast("请输入歌词")
                                return@apply
                            }
                        }

                        val selectedItemIndex =
                            (presetTagAdapter.items.getOrNull(presetTagAdapter.selectedPosition))
                        val selectedItemId = selectedItemIndex?.id ?: ""

                        // Male wins if both are selected, and "0" is sent when neither is.
                        val genderType = when {
                            binding.selectMale.isSelected -> "1"

                            binding.selectFemale.isSelected -> "2"

                            else -> "0"
                        }

                        // Topic, receiver and message come from the result, and a missing key is
                        // passed as an empty string.
                        viewModel.createSunoWorkTask(
                            songTitle, lyrics, genderType, selectedItemId,
                            result.getString("bundle_topic_id") ?: "",
                            result.getString("bundle_receiver") ?: "",
                            result.getString("bundle_message") ?: ""
                        )
                    }
                }
        }
    }
}
