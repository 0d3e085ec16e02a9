/*
 * Plain id and title pair; unlike the other models, both values must be given.
 */
package com.galnelio.createmusic.createcenter.model

data class PresetTagModel(
    val id: String,
    val title: String
)
