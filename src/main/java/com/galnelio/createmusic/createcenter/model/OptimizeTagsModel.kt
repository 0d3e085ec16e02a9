/*
 * Holds tags carried together as one string.
 */
package com.galnelio.createmusic.createcenter.model

class OptimizeTagsModel(
    val tags: String,
)
