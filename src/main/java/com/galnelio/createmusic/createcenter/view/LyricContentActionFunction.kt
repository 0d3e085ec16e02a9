/*
 * Runs one of six toolbar actions for the lyric content view, chosen by action: full-screen
 * editing, the section tag helper, lyric optimization, pronunciation checking, the language
 * dialog, or a clear confirmation. Most actions first report a label through the view's optional
 * onActionClick callback. The optimization, pronunciation and language actions stop with a toast
 * when the lyric field is null or blank. Otherwise they hide the soft keyboard before opening
 * anything. Launchers and the fragment manager are nullable, and when one is null its action does
 * nothing further.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicByLyricFullScreenActivity
import com.galnelio.createmusic.createcenter.activity.LyricPronunciationActivity
import com.galnelio.createmusic.createcenter.dialog.LyricLanguageDialogFragment
import com.galnelio.createmusic.createcenter.dialog.OptimizationLyricDialogFragment
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

/** Toolbar actions of the lyric content view; [action] selects the action. */
class LyricContentActionFunction(
    val view: CreateAiMusicByLyricContentView,
    val context: Context,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        val binding = view.binding
        when (action) {
            0 -> {
                view.onActionClick?.invoke("全屏编辑")
                // Sends the title, lyric, pronunciation flag and current pronunciation selection
                // so the full-screen screen starts from the same state. Its result returns through
                // the launcher the view registered.
                view.activityResultLauncher?.launch(
                    CommonUtils.createIntentWithExtra(
                        context,
                        CreateAiMusicByLyricFullScreenActivity::class.java,
                        "key_lyric_hint",
                        view.lyricHint
                    ).apply {
                        putExtra("key_title", view.getTitle())
                        putExtra("key_lyric", view.lyric)
                        putExtra("key_support_pronunciation", view.supportPronunciation)
                        // A null pinyin list is sent as an empty ArrayList, so the extra is always
                        // present.
                        putStringArrayListExtra("key_pinyins", ArrayList(view.getSelectedPinyins() ?: emptyList()))
                        putIntegerArrayListExtra("key_selected_indexes", ArrayList(view.getSelectedPronunciationSourceIndexes()))
                    }
                )
            }

            1 -> {
                view.sectionTagHelper.show()
            }

            2 -> {
                view.onActionClick?.invoke(binding.tvOptimizationLyric.text.toString())
                // isNullOrBlank treats a null editable, empty text and whitespace-only text alike.
                if (binding.etLyric.getEditableText().isNullOrBlank()) {
                    CTMToast.showOtherStyledToast("请输入歌词，AI会根据输入进行优化")
                    return
                }
                UiUtil.hideSoftInput(binding.etLyric, context)
                view.fragmentManager?.let {
                    // The dialog gets the raw editor text, while the language and pronunciation
                    // actions pass view.lyric.
                    OptimizationLyricDialogFragment.show(
                        it,
                        binding.etLyric.getEditableText().toString(),
                        "作词写歌"
                    )
                }
            }

            3 -> {
                // This check runs before the click is reported, so when pronunciation is
                // unsupported nothing is reported or shown.
                if (!view.supportPronunciation) return
                view.onActionClick?.invoke(binding.tvPronunciationLyric.text.toString())
                if (binding.etLyric.getEditableText().isNullOrBlank()) {
                    CTMToast.showOtherStyledToast("请输入歌词后再进行发音校对")
                    return
                }
                UiUtil.hideSoftInput(binding.etLyric, context)
                // If no pronunciation launcher is set, the keyboard has already been hidden but
                // nothing opens.
                view.pronunciationActivityResultLauncher?.let {
                    LyricPronunciationActivity.start(
                        context,
                        it,
                        view.lyric,
                        view.getSelectedPinyins() ?: emptyList(),
                        view.getSelectedPronunciationSourceIndexes()
                    )
                }
            }

            4 -> {
                view.onActionClick?.invoke(binding.tvLanguageLyric.text.toString())
                if (binding.etLyric.getEditableText().isNullOrBlank()) {
                    CTMToast.showOtherStyledToast(context.getString(R.string.ctm_optimize_description))
                    return
                }
                UiUtil.hideSoftInput(binding.etLyric, context)
                view.fragmentManager?.let {
                    LyricLanguageDialogFragment.show(it, view.getTitle(), view.lyric)
                }
            }

            else -> {
                view.onActionClick?.invoke("清空歌词")
                CTMAlert(context).apply {
                    title = "清空歌词"
                    message = "确定将歌名及歌词进行清空吗？"
                    confirmText = "清空"
                    cancelText = "取消"
                    // Confirm and cancel each get their own CreateByLyricDialogListener built on
                    // the same view.
                    confirmListener = CreateByLyricDialogListener(view)
                    cancelListener = CreateByLyricDialogListener(view)
                }.show()
            }
        }
    }
}
