/*
 * Feeds a playback queue from the paged hot-work list. Each loadNextPage call fetches the current
 * page and fails on an error code or missing data. The page counter moves forward only after a
 * good response, and the entries are turned into queue items.
 */
package com.galnelio.createmusic.home.player

import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.PlaybackQueueDataSource
import com.galnelio.createmusic.player.PlaybackQueuePage

internal class HomeHotPlaybackQueueDataSource(
    private val pageSize: Int,
    startPage: Int
) : PlaybackQueueDataSource {
    /**
     * A negative start page is clamped, so -3 starts at page 0.
     */
    private var page = startPage.coerceAtLeast(0)

    override suspend fun loadNextPage(): PlaybackQueuePage {
        val response = ApiUtil.getHomeWorkApi().getHotWorkList(page, pageSize)
        if (response.code != 0) {
            throw IllegalStateException(response.message)
        }
        val baseList = response.data ?: throw IllegalArgumentException(response.message.toString())
        // Advanced only after both checks pass, so a failed call asks for the same page again next
        // time.
        page += 1
        // Null entries and entries without a work are dropped, so a page may hold fewer than
        // pageSize items while hasMore still comes from the response.
        val items = baseList.list.orEmpty().mapNotNull { item -> item?.work?.let { work -> MusicModel.fromWork(work) } }
        return PlaybackQueuePage(items = items, hasMore = baseList.hasMore())
    }
}
