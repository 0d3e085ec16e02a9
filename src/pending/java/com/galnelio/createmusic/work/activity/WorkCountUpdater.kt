/*
 * Raises a work's gift or comment count by one when the matching event arrives, and shows the new
 * count, formatted, on the detail screen.
 */
package com.galnelio.createmusic.work.activity

import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent

/**
 * 收到礼物或评论事件后更新作品的计数显示
 */
class WorkCountUpdater(
    private val activity: WorkDetailLyricFullScreenActivity,
    val updateType: Int
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        when (updateType) {
            0 -> { // GiftCount
                // The cast only checks the event's type, and a different type throws. With no
                // loaded detail or work, nothing changes.
                event as AddGiftEvent
                activity.detailInfo?.work?.let { work ->
                    work.giftCount++
                    activity.binding.talkGiftView.setGiftCount(
                        CommonWorkFormatUtils.formatCount(work.giftCount)
                    )
                }
            }
            else -> { // CommentCount
                event as AddCommentEvent
                // Comment events for other targets are ignored, so only comments on the work
                // itself raise its count.
                if (event.type == "work") {
                    activity.detailInfo?.work?.let { work ->
                        work.commentCount++
                        activity.binding.talkGiftView.setCommentCount(
                            CommonWorkFormatUtils.formatCount(work.commentCount)
                        )
                    }
                }
            }
        }
    }
}
