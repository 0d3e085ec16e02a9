/*
 * Handles three inputs for the video work detail page, chosen by mode: 0 adds one to the cached
 * comment count for "work" comments, 1 adds one to the gift count, and any other value binds a
 * supplied media3 Player. The counter branches act only while the fragment is resumed and work
 * info is loaded. The player branch keeps fragment.player, fragment.videoListener and binding.m in
 * step, so the listener stays on whichever player fragment.player holds.
 */
package com.galnelio.createmusic.work.fragment

import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent

/**
 * Updates comment and gift counts of the shown video work, or binds a provided player; [mode] selects which.
 */
class WorkDetailVideoPageCommentPlayerHandler(
    val fragment: WorkDetailVideoPageFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                if ((value as AddCommentEvent).type == "work"
                    && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    val work = fragment.workInfo?.work ?: return
                    work.commentCount += 1
                    fragment.binding.b.setCommentCount(
                        CommonWorkFormatUtils.formatCount(
                            work.commentCount
                        )
                    )
                }
                return
            }

            1 -> {
                val event = value as AddGiftEvent
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val work = fragment.workInfo?.work ?: return
                    work.giftCount += 1
                    fragment.binding.b.setGiftCount(CommonWorkFormatUtils.formatCount(work.giftCount))
                }
                return
            }

            else -> {
                val provider = value as Player
                // Only a page with a live view that is resumed and shows the current work binds
                // the player; any other page returns untouched.
                if (fragment.view == null
                    || !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    || !fragment.isCurrentWork()
                ) {
                    return
                }
                val current = fragment.player
                // Move the video listener over when a different player is handed in
                if (current !== provider) {
                    current?.removeListener(fragment.videoListener)
                    fragment.player = provider
                    provider.addListener(fragment.videoListener)
                }
                // The view is given the player even when it did not change, which rebinds it after
                // the view was recreated.
                fragment.binding.m.player = provider
                // media3 reports 0x0 before the size is known, so a 1920x1080 size is applied,
                // while 0x0 or any zero side leaves the current layout.
                val videoSize = provider.videoSize
                    .takeIf { it.width > 0 && it.height > 0 }
                if (videoSize != null) {
                    fragment.applyVideoSize(videoSize)
                }
                return
            }
        }
    }
}
