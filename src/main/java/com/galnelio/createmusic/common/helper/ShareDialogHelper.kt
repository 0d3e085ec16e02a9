/*
 * Lays out share-sheet items in rows of five equal-width views and wires each view's click back to
 * the caller's listener. The click goes through DispatchClickListener in its share mode (type 0),
 * which looks the item up again by index in the same list.
 */
package com.galnelio.createmusic.common.helper

import android.content.Context
import android.widget.LinearLayout
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.common.view.ShareBottomItemView
import com.galnelio.createmusic.utils.UiUtil
import kotlin.math.min

object ShareDialogHelper {
    fun addItemsToLayout(
        context: Context,
        layoutBottom: LinearLayout,
        itemList: ArrayList<ShareBottomItemModel>,
        onItemClickListener: OnItemClickListener
    ) {
        // Five columns share the screen width less 16dp, using integer division. For example,
        // 1080px minus 48px (16dp at density 3) gives 1032 / 5 = 206px per item.
        val itemWidth = (UiUtil.getScreenWidth(context) - UiUtil.dpToPx(16).toInt()) / 5
        val totalItems = itemList.size
        val rows = totalItems / 5

        // The range is inclusive, so it runs rows + 1 times. With 7 items, rows = 1: row 0 holds
        // items 0 to 4 and row 1 holds items 5 and 6.
        for (row in 0..rows) {
            val rowLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }

            val startIndex = row * 5
            // min clamps the last row to the end of the list, so a partial row never indexes past
            // it.
            val endIndex = min(startIndex + 5, totalItems)

            for (index in startIndex until endIndex) {
                val itemView = ShareBottomItemView(context).apply {
                    setData(itemList[index])
                    layoutParams = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    rowLayout.addView(this)
                    // The listener gets the index into the whole list, not the column, because the
                    // click handler reads itemList[index].
                    setOnClickListener(
                        DispatchClickListener(
                            index,
                            onItemClickListener,
                            0,
                            itemList
                        )
                    )
                }

            }

            // LinearLayout gives the child its LayoutParams when it is added. The cast below
            // therefore has to come after addView.
            layoutBottom.addView(rowLayout)
            (rowLayout.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = UiUtil.dpToPx(10).toInt()
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: ShareBottomItemModel)
    }

}
