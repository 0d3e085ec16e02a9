/*
 * Applies a lyric-language UI state to the dialog's loading view, lyric text, language options and
 * confirm button each time it is invoked as a function. The when has only an else branch, so for
 * any kind the argument is cast to LyricLanguageViewModel.UiState and the fragment to
 * LyricLanguageDialogFragment. A mismatched type throws ClassCastException.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.graphics.Typeface
import com.galnelio.createmusic.common.base.BaseBottomDialogFragment
import com.galnelio.createmusic.createcenter.viewmodel.LyricLanguageViewModel
import com.galnelio.createmusic.weight.CTMToast

/**
 * Lyric-language UI state of LyricLanguageDialogFragment (kind 4). Kinds 0–3 served the singer
 * registration member sheet (SunoSingerRegistMemberDialogFragment), which this tree does not have
 * (nothing opens it); they were dropped.
 */
class DialogEventHandler(
    val fragment: BaseBottomDialogFragment<*>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            else -> {
                val uiState = p1 as LyricLanguageViewModel.UiState
                (fragment as LyricLanguageDialogFragment)
                if (uiState.isTranslating) {
                    fragment.binding!!.loadingView.startLoading()
                } else {
                    fragment.binding!!.loadingView.stopLoading()
                }

                // The text is compared before it is set, so states that only change loading or
                // selection do not reset the text or its scroll position. The scroll returns to
                // the top only when the lyric really changes.
                if (fragment.binding!!.textLyric.text.toString() != uiState.preview.lyric) {
                    fragment.binding!!.textLyric.setText(uiState.preview.lyric)
                    fragment.binding!!.scrollLyric.scrollTo(0, 0)
                }

                // A view counts as selected when its tag equals selectedLanguage. A null selection
                // leaves every view that has a non-null tag unselected and normal-weight.
                fragment.languageViews.forEach { view ->
                    view.isSelected = view.tag == uiState.selectedLanguage
                    view.setTypeface(
                        null,
                        if (view.isSelected) Typeface.BOLD else Typeface.NORMAL
                    )
                }

                // Confirm is enabled only when a language is chosen and no translation is running.
                // Otherwise it is dimmed to 0.4 alpha.
                val enableConfirm = !uiState.isTranslating && uiState.selectedLanguage != null
                fragment.binding!!.textConfirm.isEnabled = enableConfirm
                fragment.binding!!.textConfirm.alpha = if (enableConfirm) 1.0f else 0.4f

                when {
                    uiState.error != null -> {
                        CTMToast.showOtherStyledToast(uiState.error)
                        // 错误提示后清除错误状态
                        val liveData = fragment.viewModel.uiStateLiveData
                        val currentState = liveData.value
                        // Writing the copy with error set to null runs the observer again without
                        // a second toast. If the LiveData has no value, null is written back.
                        liveData.value = currentState?.copy(error = null)
                    }
                }
            }
        }


    }
}
