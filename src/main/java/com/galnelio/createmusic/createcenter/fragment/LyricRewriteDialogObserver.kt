/*
 * Feeds the lyric rewrite dialog: kind 0 submits a template list to its adapter, and other kinds
 * take an Int offset and raise the rewrite container by that much.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.databinding.DialogLyricRewriteBinding

class LyricRewriteDialogObserver(
    private val fragment: LyricRewriteDialogFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
        val list = p1 as List<Nothing>?
        fragment.templateAdapter.submitList(list)
            }
            else -> {
        val offset = p1 as Int
        // Only a changed offset moves the view: 300 sets translationY to -300, and a repeated 300
        // is skipped.
        if (offset != fragment.translationOffset) {
            fragment.translationOffset = offset
            val binding = fragment.binding as DialogLyricRewriteBinding
            binding.rewriteContainer.translationY = -offset.toFloat()
        }
            }
        }

        return Unit
        
    }
}
