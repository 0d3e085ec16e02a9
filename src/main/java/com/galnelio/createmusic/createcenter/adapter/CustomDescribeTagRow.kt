package com.galnelio.createmusic.createcenter.adapter

import com.galnelio.createmusic.createcenter.model.SunoCustomTag

/**
 * One list entry: its key, display title and optional SunoCustomTag.
 */
data class CustomDescribeTagRow(
    val key: String,
    val title: String,
    val tag: SunoCustomTag?,
)
