/*
 * Two actions for the lyric content view. Kind 0 builds a section-tag helper bound to the lyric
 * input and tag icon. Any other kind reports the AI-lyric label and opens the lyric dialog.
 */
package com.galnelio.createmusic.createcenter.view

import com.galnelio.createmusic.createcenter.fragment.AiCreateLyricDialogFragment
import com.galnelio.createmusic.createcenter.helper.LyricSectionTagHelper

class SectionTagClickHandler(
    private val owner: CreateAiMusicByLyricContentView,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LyricSectionTagHelper(
                owner.binding.etLyric,
                owner.binding.ivSectionTag,
                BooleanResultCallback(owner, 1)
            )
            else -> {
                owner.onActionClick?.invoke(owner.binding.tvAiCreateLyric.text.toString())
                // Without a fragment manager the dialog is skipped, but the click is still
                // reported.
                owner.fragmentManager?.let { AiCreateLyricDialogFragment.showDialog(it, "作词写歌") }
                Unit
            }
        }
    }
}
