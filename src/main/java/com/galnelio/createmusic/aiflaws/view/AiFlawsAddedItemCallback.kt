/*
 * Routes an item to the added view's edit callback when kind is 0, and to its delete callback for
 * any other kind; the call is skipped while that callback is null.
 */
package com.galnelio.createmusic.aiflaws.view

import com.galnelio.createmusic.aiflaws.model.AiFlawsItem

class AiFlawsAddedItemCallback(addedView: AiFlawsAddedView, kind: Int) : (AiFlawsItem) -> Unit {
    private val addedView: AiFlawsAddedView = addedView
    val kind: Int = kind
    override fun invoke(item: AiFlawsItem) {
        when (kind) {
            0 -> {
                addedView.onEditItem?.invoke(item)
            }
            else -> {
                addedView.onDeleteItem?.invoke(item)
            }
        }
    }
}
