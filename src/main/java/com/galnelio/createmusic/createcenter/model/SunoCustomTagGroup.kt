/*
 * Named group of tags, the element type of a category's list1.
 */
package com.galnelio.createmusic.createcenter.model

data class SunoCustomTagGroup(
    val id: String = "",
    val name: String = "",
    val list: List<SunoCustomTag> = emptyList()
)
