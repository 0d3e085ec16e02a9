package com.galnelio.createmusic.player

/**
 * 播放队列数据源: pages of works appended to the playback queue when playback nears its end.
 * Implementations override one of the two (same meaning, two names in use).
 */
interface PlaybackQueueDataSource {
    /**
     * Loads the next page; suspends while loading, so it must be called from a coroutine.
     */
    suspend fun loadNextPage(): PlaybackQueuePage = loadQueue()

    suspend fun loadQueue(): PlaybackQueuePage = loadNextPage()
}
