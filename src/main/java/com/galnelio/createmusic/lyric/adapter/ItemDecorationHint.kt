/*
 * Every item, the last included, gets the same gap to its right and below, with no left or top
 * offset. The gap is converted from 8dp once per decoration instance.
 */
package com.galnelio.createmusic.lyric.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.utils.UiUtil

/**
 * Spacing between the chips of the horizontal two-row hint lists: a gap after and below each item.
 */
class ItemDecorationHint : RecyclerView.ItemDecoration() {
    private val space = UiUtil.dpToPx(8).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = space
        outRect.bottom = space
    }
}
