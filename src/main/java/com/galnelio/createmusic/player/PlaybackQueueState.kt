/*
 * Immutable queue snapshot published by PlaybackQueueManager; by default it is empty with
 * currentIndex -1.
 */
package com.galnelio.createmusic.player

data class PlaybackQueueState(
    val items: List<MusicModel> = emptyList(),
    val currentIndex: Int = -1,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val loadMoreError: String? = null,
    val isMyWorkQueue: Boolean = false
)
