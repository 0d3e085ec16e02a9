/*
 * Playback snapshot for one media entry, taken against the url the player currently holds. create
 * keeps the position, duration, id and playing flag only when the entry's url equals currentUrl.
 * Otherwise it zeroes them, sets the id to null and reports not playing. equals and hashCode cover
 * all four fields.
 */
package com.galnelio.createmusic.player

class PlaybackUiState(
    @JvmField val currentPosition: Long,
    @JvmField val duration: Long,
    @JvmField val currentMediaId: String?,
    @JvmField val isPlaying: Boolean
) {
    companion object {
        fun create(
            mediaId: String,
            mediaUrl: String,
            currentUrl: String?,
            isPlaying: Boolean,
            position: Long,
            duration: Long
        ): PlaybackUiState {
            // Example: mediaUrl "x" with a null currentUrl gives id null, isPlaying false and
            // position and duration 0, even if the player reports that it is playing.
            val currentMediaId = if (mediaUrl == currentUrl) mediaId else null
            val playingState = mediaUrl == currentUrl && isPlaying
            return PlaybackUiState(
                currentPosition = if (mediaUrl == currentUrl) position else 0L,
                duration = if (mediaUrl == currentUrl) duration else 0L,
                currentMediaId = currentMediaId,
                isPlaying = playingState
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackUiState) return false
        return currentMediaId == other.currentMediaId &&
                isPlaying == other.isPlaying &&
                currentPosition == other.currentPosition &&
                duration == other.duration
    }

    /**
     * This uses the 31-multiplier scheme over the same fields that equals compares, so equal
     * states give equal hashes.
     */
    override fun hashCode(): Int {
        var result = currentMediaId?.hashCode() ?: 0
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + currentPosition.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaybackUiState(" +
                "currentMediaId=$currentMediaId, " +
                "isPlaying=$isPlaying, " +
                "currentPosition=$currentPosition, " +
                "duration=$duration)"
    }
}
