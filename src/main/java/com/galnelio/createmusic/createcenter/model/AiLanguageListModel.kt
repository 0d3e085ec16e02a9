/*
 * Holds one page of languages and whether more pages follow.
 */
package com.galnelio.createmusic.createcenter.model

data class AiLanguageListModel(
    val list: List<AiLanguageModel> = emptyList(),
    val hasMore: Boolean = false
)
