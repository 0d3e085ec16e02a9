/*
 * Immutable item pairing a WorkModel with its id, desciption and mark; platforms defaults to an
 * empty list.
 */
package com.galnelio.createmusic.market.model

import com.galnelio.createmusic.common.model.WorkModel

data class PublishWorkItemModel(
    val id: String,
    val work: WorkModel,
    val desciption: String,
    val mark: String,
    val platforms: List<PublishPlatformModel> = emptyList()
)
