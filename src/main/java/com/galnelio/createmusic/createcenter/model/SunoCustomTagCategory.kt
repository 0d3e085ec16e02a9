/*
 * Tag category holding tags directly in list or in groups in list1; every field has a default.
 */
package com.galnelio.createmusic.createcenter.model

data class SunoCustomTagCategory(
    val id: String = "",
    val name: String = "",
    val type: Int = 0,
    val list: List<SunoCustomTag> = emptyList(),
    val list1: List<SunoCustomTagGroup> = emptyList()
)
