package com.galnelio.createmusic.work.model

/**
 * Default cover handed to a local work upload when none was picked.
 */
data class DefalutCover(
    val coverUrl: String? = null
)
