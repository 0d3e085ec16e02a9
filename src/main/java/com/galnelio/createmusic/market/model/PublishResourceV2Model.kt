/*
 * Immutable resource record; every field has a default, giving empty strings and purchased false
 * when omitted.
 */
package com.galnelio.createmusic.market.model

data class PublishResourceV2Model(
    val id: String = "",
    val icon: String = "",
    val title: String = "",
    val detailImage: String = "",
    val desc: String = "",
    val purchased: Boolean = false
)
