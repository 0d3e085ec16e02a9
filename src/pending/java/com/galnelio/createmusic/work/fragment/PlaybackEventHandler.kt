/*
 * Handles single-argument callbacks for MyWorkPlaybackFragment: attaching a shared media3 Player
 * to the video background, prompting to get an accompaniment, starting a recording, and raising
 * the comment and gift counters. The kind fixed at construction picks the branch and also fixes
 * the runtime type expected for value, so a value of the wrong type makes the cast throw
 * ClassCastException. Branches that carry a work id ignore events for any other work.
 */
package com.galnelio.createmusic.work.fragment

import androidx.media3.common.Player
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.personal.viewmodel.ActionDispatchCallback
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent
import com.galnelio.createmusic.work.activity.RecordingActivity

class PlaybackEventHandler(
    val fragment: MyWorkPlaybackFragment,
    val kind: Int
): Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                val mediaPlayer = value as Player
                val work = fragment.workInfo?.work ?: return Unit
                // The player is attached only for a video work that is currently playing while the
                // fragment is resumed.
                if (!work.isVideo || !fragment.isCurrentWorkPlaying() || !fragment.isResumed()) return Unit
                // When the same instance is already attached, the branch returns, which stops
                // videoListener from being added to it twice.
                if (fragment.player === mediaPlayer) return Unit
                // releasePlayer runs before fragment.player is replaced, so it acts on the
                // previously attached player.
                fragment.releasePlayer()
                fragment.player = mediaPlayer
                mediaPlayer.addListener(fragment.videoListener)
                fragment.getVideoBackground().player = mediaPlayer
                // The player's current video size is applied right away instead of waiting for a
                // size callback.
                fragment.applyVideoSize(mediaPlayer.videoSize)
                return Unit
            }
            1 -> {
                if (value as String != fragment.getWorkId() || fragment.workInfo?.id != fragment.getWorkId()) return Unit
                CTMAlert(fragment.requireContext()).apply {
                    titleText = "获取伴奏"
                    messageText = "请先获取伴奏，再进行演唱"
                    cancelText = "取消"
                    confirmText = "获取伴奏"
                    confirmHighlighted = false
                    // Confirming the dialog runs an ActionDispatchCallback built from this work id
                    // and the fragment.
                    confirmListener = ActionDispatchCallback(value, fragment, 3)
                    show()
                }
                return Unit
            }
            2 -> {
                // The Pair cast is unchecked, so the element types are not verified until each
                // element is used.
                val (workId, project) = value as Pair<String, com.galnelio.createmusic.work.model.WorkProject>
                if (workId != fragment.getWorkId() || fragment.workInfo?.id != fragment.getWorkId()) return Unit
                // Playback is paused before the recording screen opens.
                MusicPlaybackController.pause()
                RecordingActivity.startWithVipCheck(fragment.requireContext(), project)
                return Unit
            }
            3 -> {
                val event = value as AddCommentEvent
                if (event.type != "work" || event.content != fragment.getWorkId()) return Unit
                fragment.workInfo?.work?.let {
                    // The count is raised locally and shown formatted, without reloading the work
                    // from the view model.
                    it.commentCount++
                    fragment.binding!!.interactionBar.commentCount = CommonWorkFormatUtils.formatCount(it.commentCount)
                }
                return Unit
            }
            else -> {
                val event = value as AddGiftEvent
                if (event.giftId != "work" || event.giftCount != fragment.getWorkId()) return Unit
                fragment.workInfo?.work?.let {
                    it.giftCount++
                    fragment.binding!!.interactionBar.giftCount = CommonWorkFormatUtils.formatCount(it.giftCount)
                }
                return Unit
            }
        }
    }
}
