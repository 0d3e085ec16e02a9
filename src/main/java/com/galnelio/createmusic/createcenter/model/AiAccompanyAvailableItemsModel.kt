/*
 * Lists the offered genre, mood and theme names as plain strings.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class AiAccompanyAvailableItemsModel(
    val genres: List<String>,
    val moods: List<String>,
    val themes: List<String>) : Serializable
