/*
 * Holds the play queue as a state flow and keeps MusicPlaybackController's play list and index in
 * step with it. playQueue replaces the queue with a list deduplicated by id2 and hands it to the
 * player, unless any item lacks a url. The index can then move from the player side or the UI
 * side, and each path ends in loadMoreIfNeeded. That method fetches the next page from dataSource
 * near the end of the list and appends only new items that have a url, to both the state and the
 * player. loadJob tracks that fetch, so that a new queue can cancel it.
 */
package com.galnelio.createmusic.player

import com.galnelio.createmusic.market.activity.DispatchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object PlaybackQueueManager {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope for later loads, and
     * Main.immediate runs a load at once when it is launched from the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val mutableState = MutableStateFlow(PlaybackQueueState())
    val queueState: StateFlow<PlaybackQueueState> = mutableState.asStateFlow()

    /**
     * This is replaced on every playQueue call, and null stops all paging.
     */
    var dataSource: PlaybackQueueDataSource? = null
    var loadJob: Job? = null

    @JvmStatic
    @JvmOverloads
    fun playQueue(
        items: List<MusicModel>,
        startIndex: Int,
        source: PlaybackQueueDataSource? = null,
        hasMore: Boolean = source != null,
        isMyWorkQueue: Boolean = false
    ) {
        // Duplicates by id2 are dropped and the first one is kept, but startIndex still points
        // into the original list, so it is mapped through the start item's id2. Example: ids
        // [a,b,a,c] with startIndex 2 give unique [a,b,c] and uniqueStartIndex 0.
        val uniqueItems = items.distinctBy { it.id2 }
        if (uniqueItems.isEmpty() || startIndex !in items.indices) return
        val startId = items[startIndex].id2
        val uniqueStartIndex = uniqueItems.indexOfFirst { it.id2 == startId }.takeIf { it >= 0 } ?: return

        // A pending page for the previous source must not reach the new queue; the fresh state
        // below also resets an isLoadingMore left behind by the cancelled job.
        loadJob?.cancel()
        dataSource = source
        // hasMore is forced false when there is no source.
        mutableState.value = PlaybackQueueState(
            items = uniqueItems,
            currentIndex = uniqueStartIndex,
            hasMore = hasMore && source != null,
            isMyWorkQueue = isMyWorkQueue
        )

        val controller = MusicPlaybackController
        val current = controller.getCurrentMusic()
        // If the start item is already the current music, its position is kept so that it resumes
        // instead of restarting.
        val shouldResume = uniqueItems.getOrNull(uniqueStartIndex)?.id2 == current?.id2
        val startPosition = if (shouldResume) controller.getCurrentPosition() else 0L

        // Items without a playable url are not handed to the player
        if (uniqueItems.any { it.url.isBlank() }) {
            // The player's old queue, pending or loaded, is dropped too, so it no longer plays
            // or reports indices into the new list.
            controller.pendingCommands.clear()
            controller.playList = emptyList()
            controller.currentIndex = -1
            controller.runWithController { it.stop(); it.clearMediaItems() }
            loadMoreIfNeeded(uniqueStartIndex)
            return
        }

        // The player and the state start from the same items at the same index, so indices that
        // the player reports back line up with state indices.
        controller.playList = uniqueItems.toList()
        controller.currentIndex = uniqueStartIndex
        controller.runWithController(PlayQueueAction(
            items = controller.playList,
            index = uniqueStartIndex,
            position = startPosition
        ))
        loadMoreIfNeeded(uniqueStartIndex)
    }

    /**
     * Called by the controller when the player moves to another item, so the queue state follows
     * it and the next page loads near the end.
     */
    fun reportCurrentIndexChanged(index: Int) {
        val state = mutableState.value
        if (index !in state.items.indices) return
        if (index != state.currentIndex) {
            mutableState.value = state.copy(currentIndex = index)
        }
        loadMoreIfNeeded(index)
    }

    /**
     * Moves the queue to an index chosen from the UI side and seeks the player to that item's
     * default position, but only if the player's own list is long enough, for example not after it
     * was cleared for a blank url. An unchanged index only runs the paging check.
     */
    fun setCurrentIndex(index: Int) {
        val state = mutableState.value
        if (index !in state.items.indices) return
        if (index != state.currentIndex) {
            mutableState.value = state.copy(currentIndex = index)
            val controller = MusicPlaybackController
            if (index in controller.playList.indices) {
                controller.currentIndex = index
                controller.runWithController { c ->
                    c.seekToDefaultPosition(index)
                }
            }
        }
        loadMoreIfNeeded(index)
    }

    /**
     * A load starts once index reaches the last four items (with 20 items, indices 16 to 19). It
     * is skipped without a source, while a load runs, or after a page reported no more. When this
     * is called on the main thread, Main.immediate sets isLoadingMore before launch returns, so a
     * second call does not start another load.
     */
    private fun loadMoreIfNeeded(index: Int) {
        val state = mutableState.value
        val source = dataSource
        if (index < state.items.size - 4 || source == null || state.isLoadingMore || !state.hasMore) return

        loadJob = scope.launch {
            mutableState.value = mutableState.value.copy(isLoadingMore = true, loadMoreError = null)
            runCatching { source.loadNextPage() }
                .onSuccess { page ->
                    val latest = mutableState.value
                    // The ids come from the state at completion, not at launch, and add() also
                    // drops repeats within the page itself.
                    val existingIds = latest.items.mapTo(HashSet()) { it.id2 }
                    val newItems = page.items.filter { it.url.isNotBlank() && existingIds.add(it.id2) }
                    val controller = MusicPlaybackController
                    // Items with a blank url are dropped above, so the player and the queue
                    // state below receive the same new items.
                    if (newItems.isNotEmpty()) {
                        // The player list is checked separately because it can differ from the
                        // state, for example when playQueue left it empty.
                        val mediaIds = controller.playList.mapTo(HashSet()) { it.id2 }
                        val toAdd = newItems.filter { mediaIds.add(it.id2) }
                        if (toAdd.isNotEmpty()) {
                            controller.playList = controller.playList + toAdd
                            controller.runWithController { DispatchLambda(toAdd, 12)(it) }
                        }
                    }
                    // latest is read after the load, so index changes made while it ran are kept,
                    // and the page's hasMore decides whether later calls load again.
                    mutableState.value = latest.copy(
                        items = latest.items + newItems,
                        isLoadingMore = false,
                        hasMore = page.hasMore,
                        loadMoreError = null
                    )
                }
                .onFailure { error ->
                    val latest = mutableState.value
                    // On failure hasMore is left as it was, so the next index change retries. A
                    // null message becomes an empty string, so loadMoreError is still set.
                    mutableState.value = latest.copy(
                        isLoadingMore = false,
                        loadMoreError = error.message ?: ""
                    )
                }
        }
    }
}
