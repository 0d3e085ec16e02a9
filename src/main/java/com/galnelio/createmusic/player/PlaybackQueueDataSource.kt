package com.galnelio.createmusic.player

/**
 * 播放队列数据源。
 */
interface PlaybackQueueDataSource {
    /**
     * Suspends while loading, so it must be called from a coroutine.
     */
    suspend fun loadQueue(): PlaybackQueueState
}
