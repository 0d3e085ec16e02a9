/*
 * Callback for two dialogs, picked by the action code: 0 reloads an
 * AiMusicGeneratingDialogFragment's work list, and any other code sends a
 * LyricLanguageDialogFragment's translated lyric to its parent as a fragment result and closes the
 * dialog.
 */
package com.galnelio.createmusic.createcenter.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.galnelio.createmusic.R
import com.galnelio.createmusic.weight.CTMToast

class DialogFragmentAction(val fragment: DialogFragment, val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                fragment as AiMusicGeneratingDialogFragment
                // Runs in the view lifecycle scope, so the load is cancelled when the view is
                // destroyed; viewLifecycleOwner throws if no view exists yet.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.loadWorkList(fragment)
                }
                Unit
            }

            else -> {
                fragment as LyricLanguageDialogFragment
                val state = fragment.viewModel.publicUiState.value
                // Nothing is sent while the state is missing, a translation is still running or no
                // language is picked.
                if (state == null || state.isTranslating || state.selectedLanguage == null) {
                    return Unit
                }
                val preview = state.preview
                // A 5000-character lyric passes; a 5001-character lyric shows the over-limit toast
                // and sends nothing.
                if (preview.lyric.length > 5000) {
                    CTMToast.showOtherStyledToast(fragment.getString(R.string.lyric_length_over_limit_toast))
                    return Unit
                }
                fragment.parentFragmentManager.setFragmentResult(
                    "lyric_language_apply",
                    bundleOf(
                        "translated_title" to preview.title,
                        "translated_lyric" to preview.lyric,
                        "support_pronunciation" to state.supportPronunciation,
                        "translation_source_title" to fragment.arguments?.getString(
                            "translated_title"
                        ).orEmpty(),
                        "translation_source_lyric" to fragment.arguments?.getString(
                            "translated_lyric"
                        ).orEmpty()
                    )
                )
                fragment.dismiss()
            }
        }
    }
}
