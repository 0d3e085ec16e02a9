/*
 * Immutable pair of a key string and a value string, compared by value.
 */
package com.galnelio.createmusic.createcenter.model

data class PinyinReferenceItem(
    val key: String,
    val value: String
)
