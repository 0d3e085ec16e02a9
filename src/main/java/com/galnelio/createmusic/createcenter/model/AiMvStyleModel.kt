/*
 * Describes an MV style option with a cover image, description, id and title.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class AiMvStyleModel(
    val cover: String,
    val desc: String,
    val id: String,
    val title: String
) : Serializable {
}
