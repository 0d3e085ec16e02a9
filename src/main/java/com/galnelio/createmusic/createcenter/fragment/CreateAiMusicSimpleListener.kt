/*
 * Confirm clears the title and lyric fields. The insets listener keeps fragment.expanded in step
 * with soft-keyboard visibility. It posts onImeVisibilityChanged only when visibility flips, and
 * posts ViewActionRunnable kind 3 when the keyboard stays hidden. The insets are always returned
 * unchanged.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.galnelio.createmusic.databinding.FragmentCreateAiMusicSimpleBinding
import com.galnelio.createmusic.weight.CTMAlert

/**
 * 简易创作页的清空确认与软键盘显隐回调
 */
@Suppress("unchecked_cast", "UNCHECKED_CAST")
class CreateAiMusicSimpleListener(
    private val fragment: CreateAiMusicSimpleFragment,
) : CTMAlert.OnClickConfirmListener, OnApplyWindowInsetsListener {

    override fun onConfirm() {
        val f = fragment
        val b = f.binding as FragmentCreateAiMusicSimpleBinding
        b.editTitle.setText("")
        b.editLyric.setText("")
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val f = fragment
        // If the keyboard opens while expanded is false, expanded becomes true and one callback is
        // posted; later insets with the keyboard still shown do nothing.
        if (visible != f.expanded) {
            f.expanded = visible
            // Posting runs the callback on a later pass of the view's queue instead of inside
            // insets dispatch.
            v.post { f.onImeVisibilityChanged(visible) }
        } else if (!visible) {
            v.post(ViewActionRunnable(f, 3))
        }
        return insets
    }
}
