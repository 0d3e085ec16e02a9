/*
 * A FlexboxLayoutManager subclass that, after the parent places children, shifts the items of
 * every line holding exactly two items so they sit packed from the start edge. The shifts are
 * applied after super, so they are redone on each real layout pass (pre-layout is skipped) and
 * after each vertical scroll.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 描述标签使用的 FlexboxLayoutManager。
 * 布局或滚动后，将恰好包含 2 个标签的行从起始边依次紧挨排列（支持 RTL）。
 */
class DescribeTagLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    /**
     * 对恰好包含 2 个子项的行，从起始内边距开始按外边距依次重新摆放子项。
     */
    private fun justifyLines() {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // flexLines 已排除没有子项的空行
        for (line in flexLines) {
            if (line.itemCount == 2) {
                // The cursor starts at the inner start edge: paddingLeft in LTR, or width minus
                // paddingRight in RTL.
                var current = if (isRtl) width - paddingRight else paddingLeft
                for (i in line.firstIndex until line.firstIndex + line.itemCount) {
                    // Items that are not attached are skipped, and the cursor does not advance for
                    // them.
                    val child = findViewByPosition(i) ?: continue
                    val lp = child.layoutParams as RecyclerView.LayoutParams
                    if (isRtl) {
                        // RTL example: width 1000 and paddingRight 20 give current 980; with
                        // rightMargin 8 and a decorated right of 900, the offset is 72, so the
                        // right edge moves to 972.
                        child.offsetLeftAndRight(current - lp.rightMargin - getDecoratedRight(child))
                        current = getDecoratedLeft(child) - lp.leftMargin
                    } else {
                        // LTR example: paddingLeft 16 and leftMargin 8 with a decorated left of
                        // 100 give an offset of -76, so the child starts at 24.
                        child.offsetLeftAndRight(current + lp.leftMargin - getDecoratedLeft(child))
                        current = getDecoratedRight(child) + lp.rightMargin
                    }
                }
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        if (!state.isPreLayout) {
            justifyLines()
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val result = super.scrollVerticallyBy(dy, recycler, state)
        // super may lay out newly visible children at flex positions, so the packing is applied
        // again.
        justifyLines()
        return result
    }
}
