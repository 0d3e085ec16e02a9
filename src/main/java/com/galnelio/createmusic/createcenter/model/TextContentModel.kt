package com.galnelio.createmusic.createcenter.model

/**
 * A text entry fetched by key; content is often itself a JSON string the caller parses.
 */
data class TextContentModel(
    val keyId: String = "",
    val content: String = ""
)
