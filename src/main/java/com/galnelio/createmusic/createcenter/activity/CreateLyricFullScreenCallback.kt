/*
 * Feeds observed values into the full-screen lyric screen, with the branch set by the constructor
 * index: 0 sets the lyric hint, 1 shows or hides loading, 2 applies a generated lyric, and any
 * other index runs back handling. Each branch casts the untyped value, so a value of the wrong
 * type throws.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.SunoCreateLyricModel
import com.galnelio.createmusic.weight.CTMToast

class CreateLyricFullScreenCallback(
    private val activity: CreateAiMusicByLyricFullScreenActivity,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val result = value as String?
                activity.hint = result
                val binding = activity.binding
                binding.editLyric.setHint(result)
            }

            1 -> {
                val result = value as Boolean
                if (result) {
                    val binding = activity.binding
                    binding.loadingView.show()
                } else {
                    activity.binding.loadingView.hide()
                }
            }

            2 -> {
                val result = value as SunoCreateLyricModel?
                if (result != null) {
                    // Resetting the live data consumes the result, so a later observer does not
                    // apply it again.
                    activity.viewModelLazy.value.lyricResultData.setValue(null)
                    val text = result.text
                    // Null or empty text counts as a failed generation and leaves both fields
                    // unchanged.
                    if (!text.isNullOrEmpty()) {
                        val binding = activity.binding
                        binding.editTitle.setText(result.title)
                        activity.binding.editLyric.setText(result.text)
                    } else {
                        CTMToast.showOtherStyledToast("歌词生成失败，请重试")
                    }
                }
            }

            else -> {
                activity.handleBackPressed()
            }
        }
    }
}
