/*
 * One page from a queue data source, holding its items and whether another page follows. equals
 * compares the item lists and hasMore, and hashCode combines the same two fields, so equal pages
 * hash alike.
 */
package com.galnelio.createmusic.player

class PlaybackQueuePage(
    val items: List<MusicModel>,
    val hasMore: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackQueuePage) return false
        return items == other.items && hasMore == other.hasMore
    }

    override fun hashCode(): Int {
        return 31 * items.hashCode() + hasMore.hashCode()
    }

    override fun toString(): String {
        return "PlaybackQueuePage(items=${items}, hasMore=${hasMore})"
    }
}
