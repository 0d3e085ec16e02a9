/*
 * Holds a published object's title and cover, each defaulting to empty.
 */
package com.galnelio.createmusic.market.model

data class PublishObjectInfoModel(
    val title: String = "",
    val cover: String = "",
)
