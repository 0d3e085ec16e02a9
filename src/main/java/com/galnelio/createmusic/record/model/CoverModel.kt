package com.galnelio.createmusic.record.model

/**
 * Default cover returned by work/getDefaultCover: the image's address.
 */
class CoverModel(
    val path: String = ""
)
