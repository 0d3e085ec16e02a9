/*
 * Fetches one page of works from the list endpoint chosen by listType and turns it into a playback
 * queue page. The instance keeps its own page counter, so successive loadQueue calls request
 * consecutive pages. The counter moves forward only after a successful response.
 */
package com.galnelio.createmusic.common.player

import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.PlaybackQueueDataSource
import com.galnelio.createmusic.player.PlaybackQueuePage

class CommonWorkPlaybackQueueDataSource(
    private val listType: Int,
    private val targetId: String,
    initialPageIndex: Int
) : PlaybackQueueDataSource {
    /**
     * Negative starting indices are clamped, so -3 becomes page 0.
     */
    private var pageIndex = initialPageIndex.coerceAtLeast(0)

    override suspend fun loadQueue(): PlaybackQueuePage {
        val commonWorkListApi = ApiUtil.getCommonWorkListApi()
        // Types 1 and 3 to 6 also send targetId. Type 6 adds a fixed third argument of 1. Any
        // listType outside 0..6 throws through error() before any request is made.
        val response = when (listType) {
            0 -> {
                commonWorkListApi.getNewWorkList(pageIndex)
            }
            1 -> {
                commonWorkListApi.getUserWorkList(pageIndex, targetId)
            }
            2 -> {
                commonWorkListApi.getFollowWorkList(pageIndex)
            }
            3 -> {
                commonWorkListApi.getTopicWorkList(pageIndex, targetId)
            }
            4 -> {
                commonWorkListApi.getLikedWorkList(pageIndex, targetId)
            }
            5 -> {
                commonWorkListApi.getCollectedWorkList(pageIndex, targetId)
            }
            6 -> {
                commonWorkListApi.getPublishedUserWorkList(pageIndex, targetId, 1)
            }
            else -> error("Unsupported common work list type: $listType")
        }

        // A nonzero code or missing data throws with the server message before pageIndex changes,
        // so a retry asks for the same page again.
        if (response.code != 0) {
            throw IllegalStateException(response.message)
        }

        val model = response.data ?: throw IllegalArgumentException(response.message)
        pageIndex += 1
        // A null list gives an empty page. Null entries, and works that fromWork maps to null, are
        // dropped.
        return PlaybackQueuePage(
            items = model.list.orEmpty().mapNotNull { it?.let { work -> MusicModel.fromWork(work) } },
            hasMore = model.hasMore()
        )
    }

    companion object
}
