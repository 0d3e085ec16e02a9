/*
 * Serves as a no-argument callback for the lyric-generation dialog, with actionIndex choosing one
 * of three behaviours: 0 closes the dialog, 1 asks for confirmation before clearing the input, and
 * any other value records the entered text for analytics, passes it to the view model to create
 * lyrics, then closes.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.weight.CTMAlert

class AiCreateLyricDialogActions(
    private val dialogFragment: AiCreateLyricDialogFragment,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                dialogFragment.dismissAllowingStateLoss()
            }

            1 -> {
                CTMAlert(dialogFragment.requireContext()).apply {
                    title = "删除"
                    message = "确定将现在输入的内容全部删除吗？"
                    confirmText = "删除"
                    cancelText = "取消"
                    // Confirming hands off to MultiPurposeListener with index 0, which empties
                    // this dialog's content field.
                    confirmListener = MultiPurposeListener(dialogFragment, 0)
                }.show()
            }

            else -> {
                val lyric = dialogFragment.binding.etContent.editableText.toString()
                AnalyticsTracker.trackClick(
                    "AI生成歌词",
                    "AI生成歌词",
                    mapOf("prompt" to lyric),
                    dialogFragment.arguments?.getString("analytics_source")
                )
                dialogFragment.viewModel.createLyric(lyric)
                dialogFragment.dismissAllowingStateLoss()
            }
        }
    }
}
