/*
 * Adapts a three-argument playback callback to the player view. Type 0 forwards the two Int values
 * to updateProgress, and every other type forwards them to updateSeekProgress. The Long argument
 * is never read.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.databinding.FragmentAiMusicPlaybackBinding

class AiMusicPlaybackProgressCallback(
    val playbackFragment: AiMusicPlaybackFragment,
    val callbackType: Int
) : Function3<Long, Int, Int, Unit> {
    override fun invoke(p1: Long, p2: Int, p3: Int): Unit = when (callbackType) {
        0 -> (playbackFragment.binding as FragmentAiMusicPlaybackBinding).avPlayer.updateProgress(p2, p3)
        else -> (playbackFragment.binding as FragmentAiMusicPlaybackBinding).avPlayer.updateSeekProgress(p2, p3)
    }
}
