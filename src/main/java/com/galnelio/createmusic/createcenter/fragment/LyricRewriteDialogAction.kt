/*
 * Holds the no-argument actions of the lyric rewrite dialog, with kind choosing the behaviour.
 * Kind 0 hides the keyboard and closes the dialog. Kind 1 asks before deleting the input and hands
 * confirmation to MultiPurposeListener with kind 14. The remaining kind validates the input, then
 * posts the rewrite request to the parent fragment manager under "lyric_rewrite_submit" and closes
 * the dialog.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import com.galnelio.createmusic.databinding.DialogLyricRewriteBinding
import com.galnelio.createmusic.utils.ext.hideKeyboard
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

class LyricRewriteDialogAction(
    private val fragment: LyricRewriteDialogFragment,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
        val binding = fragment.binding as DialogLyricRewriteBinding
        hideKeyboard(binding.editPrompt)
        fragment.dismissAllowingStateLoss()
            }
            1 -> {
        CTMAlert(fragment.requireContext()).apply {
            title = "删除"
            message = "确定将现在输入的内容全部删除吗？"
            confirmText = "删除"
            cancelText = "取消"
            confirmListener = MultiPurposeListener(
                fragment,
                14
            )
            show()
        }
            }
            else -> {
        val binding = fragment.binding as DialogLyricRewriteBinding
        // Null text becomes the empty string, and trimming makes input of only whitespace count as
        // empty.
        val prompt = binding.editPrompt.text?.toString().orEmpty().trim()
        // A rewrite needs a chosen template or a prompt: an empty query with prompt "  " shows the
        // toast and sends nothing.
        if (fragment.viewModel.query.isEmpty() && prompt.isEmpty()) {
            CTMToast.showOtherStyledToast("请选择主题或输入改编描述")
            return Unit
        }
        fragment.parentFragmentManager.setFragmentResult(
            "lyric_rewrite_submit",
            Bundle().apply {
                // The audio id and source lyric come straight from the dialog's own arguments and
                // are passed on unchanged, null if absent.
                putString("rewrite_audio_id", fragment.arguments?.getString("rewrite_audio_id"))
                putString("rewrite_source_lyric", fragment.arguments?.getString("rewrite_source_lyric"))
                putString("rewrite_template_id", fragment.viewModel.query)
                putString("rewrite_prompt", prompt)
            }
        )
        // The keyboard is hidden before dismissal, and state loss is allowed so the close still
        // works after state is saved.
        hideKeyboard(binding.editPrompt)
        fragment.dismissAllowingStateLoss()
            }
        }

        return Unit
        
    }
}
