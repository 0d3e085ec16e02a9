/*
 * Bundles the full-screen lyric editor's actions into one function object whose mode picks the
 * action. Most branches record a click label through trackClick and hide the keyboard where needed
 * before acting. The actions are opening section tags, leaving full screen, generating or
 * AI-optimizing lyrics, confirming a clear, opening pronunciation editing and choosing the lyric
 * language. Mode 0 is the only branch that returns a real value; every other branch returns Unit.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.dialog.LyricLanguageDialogFragment
import com.galnelio.createmusic.createcenter.helper.LyricSectionTagHelper
import com.galnelio.createmusic.utils.ext.hideKeyboard
import com.galnelio.createmusic.utils.ext.runDelayed
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

class LyricFullScreenActions(val activity: CreateAiMusicByLyricFullScreenActivity, val mode: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // Builds a tag helper tied to the lyric editor and the tag icon, and forwards each
                // label the helper reports to trackClick. Mode 1 later shows the helper through
                // activity.sectionTagHelper.
                LyricSectionTagHelper(activity.binding.editLyric, activity.binding.ivSectionTag) {
                    activity.trackClick(it)
                }
            }

            1 -> {
                val label = activity.getString(R.string.lyric_section_tag_label)
                activity.trackClick(label)
                activity.sectionTagHelper.value.show()
                Unit
            }

            2 -> {
                activity.trackClick("退出全屏")
                activity.exitFullScreen()
                Unit
            }

            3 -> {
                activity.trackClick("生成歌词")
                val editText = activity.binding.editLyric
                editText.hideKeyboard()
                // The generate runnable is posted 200 ms after the keyboard is hidden instead of
                // running at once. Mode 4 uses the same delay with runnable argument 1.
                editText.runDelayed(FullScreenLyricRunnable(activity, 0), 200)
                Unit
            }

            4 -> {
                activity.trackClick("AI优化歌词")
                val editText = activity.binding.editLyric
                // isEmpty lets whitespace-only text through, so only a truly empty editor shows
                // the hint toast.
                if (editText.editableText.toString().isEmpty()) {
                    CTMToast.showOtherStyledToast("请输入歌词，AI会根据输入进行优化")
                } else {
                    editText.hideKeyboard()
                    editText.runDelayed(FullScreenLyricRunnable(activity, 1), 200)
                }
                Unit
            }

            5 -> {
                activity.trackClick("清空歌词")
                CTMAlert(activity).apply {
                    title = "清空歌词"
                    message = "确定将歌名及歌词进行清空吗？"
                    confirmText = "清空"
                    cancelText = "取消"
                    // Both buttons get a CreateLyricFullScreenListener bound to the activity.
                    confirmListener = CreateLyricFullScreenListener(activity)
                    cancelListener = CreateLyricFullScreenListener(activity)
                }.show()
                Unit
            }

            6 -> {
                // Acts only when the pronunciation entry is visible and the lyric has non-blank
                // text. The screen is started through pronunciationLauncher with the lyric and the
                // current pinyin and source-index selections, so its result comes back through
                // that launcher.
                if (activity.binding.tvPronunciationLyric.visibility == View.VISIBLE && activity.lyricText.isNotBlank()) {
                    val label = activity.binding.tvPronunciationLyric.text.toString()
                    activity.trackClick(label)
                    activity.binding.editLyric.hideKeyboard()
                    LyricPronunciationActivity.start(
                        activity,
                        activity.pronunciationLauncher,
                        activity.lyricText,
                        activity.selectedPinyins,
                        activity.selectedSourceIndexes
                    )
                }
                Unit
            }

            else -> {
                if (activity.lyricText.isNotBlank()) {
                    val label = activity.binding.tvLyricLanguage.text.toString()
                    activity.trackClick(label)
                    activity.binding.editLyric.hideKeyboard()
                    val fragmentManager = activity.supportFragmentManager
                    val songTitle = activity.songTitle
                    val lyricText = activity.lyricText
                    LyricLanguageDialogFragment.show(fragmentManager, songTitle, lyricText)
                }
                Unit
            }
        }
    }
}
