/*
 * Highlights one item among views that observe a shared selection event. Each observer compares
 * its own item with the event and then sets either a selected or an unselected background. Kind
 * picks the event type, the view type and the field being compared. Every observer sets a
 * background on each event, so a previously selected item switches back with no extra state.
 */
package com.galnelio.createmusic.createcenter.view

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.event.SelectDigitalMvProductEvent
import com.galnelio.createmusic.createcenter.event.SelectDiyMusicProductEvent
import com.galnelio.createmusic.createcenter.event.TaskCenterItemClickEvent

class ProductSelectObserver(
    private val target: ViewGroup,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val event = t as SelectDigitalMvProductEvent
                // For example, if views show products with ids 3 and 5, an event for id 5 selects
                // the second view and unselects the first.
                if ((target as DigitalMvProductItemView).product?.id == event.product.id) {
                    target.binding.layoutProduct.setBackgroundResource(
                        R.drawable.bg_mv_product_selected
                    )
                } else {
                    target.binding.layoutProduct.setBackgroundResource(
                        R.drawable.bg_mv_product_unselected
                    )
                }
            }
            1 -> {
                val event = t as SelectDiyMusicProductEvent
                if ((target as DiyMusicProductItemView).product?.id == event.product.id) {
                    target.binding.layoutProduct.setBackgroundResource(
                        R.drawable.bg_diy_product_selected
                    )
                } else {
                    target.binding.layoutProduct.setBackgroundResource(
                        R.drawable.bg_diy_product_unselected
                    )
                }
            }
            else -> {
                val event = t as TaskCenterItemClickEvent
                // Task items are matched by their awardIndex against the event's itemTodayNum, not
                // by a product id.
                if ((target as TaskCenterItemView).awardIndex == event.itemTodayNum) {
                    target.binding.layoutTaskItem.setBackgroundResource(
                        R.drawable.bg_task_item_selected
                    )
                } else {
                    target.binding.layoutTaskItem.setBackgroundResource(
                        R.drawable.bg_task_item_unselected
                    )
                }
            }
        }
    }
}
