/*
 * List row type: the single Header object or a Work row wrapping one item.
 */
package com.galnelio.createmusic.market.model

sealed interface PublishHomeListItem {
    data object Header : PublishHomeListItem
    data class Work(val data: PublishWorkItemModel) : PublishHomeListItem
}
