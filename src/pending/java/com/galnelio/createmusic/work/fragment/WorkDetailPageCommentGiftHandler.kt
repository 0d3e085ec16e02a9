/*
 * Adds one to the cached comment or gift count of the shown work and redisplays it, formatted by
 * CommonWorkFormatUtils, without reloading the work. Mode 0 takes AddCommentEvent and any other
 * mode AddGiftEvent. The value is cast without checking, so it must match the mode.
 */
package com.galnelio.createmusic.work.fragment

import androidx.lifecycle.Lifecycle
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent

/**
 * Updates the comment or gift count of the shown work; [mode] selects which.
 */
class WorkDetailPageCommentGiftHandler(
    val fragment: WorkDetailPageFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Only comments of type "work" count, and a fragment below RESUMED ignores the
                // event entirely.
                if ((value as AddCommentEvent).type == "work"
                    && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    // With no work info loaded the event is dropped, not queued, so the shown
                    // count can lag the server.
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

            else -> {
                val event = value as AddGiftEvent
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val work = fragment.workInfo?.work ?: return
                    work.giftCount += 1
                    fragment.binding.b.setGiftCount(CommonWorkFormatUtils.formatCount(work.giftCount))
                }
                return
            }
        }
    }
}
