/*
 * Collects the page view model's UI state and applies each emission to the fragment. Content fills
 * the views from the work detail, sends lyrics either to the timeline or to binding.h depending on
 * whether the work is a video, and starts playback sync and play counting once. Error shows a
 * toast and finishes the activity, while Loading clears the detail. The fragment's workInfo,
 * trackSource and playbackSyncEnabled fields persist between emissions so that later emissions
 * skip work that is already done.
 */
package com.galnelio.createmusic.work.fragment

import android.view.View
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.model.LyricTimeline
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageUiState

internal class WorkDetailStateBlock(private val fragment: MyWorkPlaybackFragment) {
    suspend fun run() {
        fragment.pageViewModel.uiStateFlow.collect { state ->
            when (state) {
                is WorkDetailPageUiState.Content -> {
                    val detail = state.detail
                    // Only react to the displayed work, and only when a new detail instance arrives
                    if (detail.id != fragment.workId || fragment.workInfo === detail) return@collect
                    // Storing this exact instance is what lets the identity check above skip later
                    // re-emissions of the same object.
                    fragment.workInfo = detail
                    fragment.binding.c.visibility = View.VISIBLE
                    fragment.binding.b.visibility = View.VISIBLE

                    fragment.binding.f.a(detail.work.isHot, detail.work.isHasPublished)
                    fragment.binding.c.setAuthor(detail.work.user)
                    fragment.binding.c.b(
                        detail.work.description,
                        detail.work.atInfoList,
                        detail.work.topics
                    )
                    fragment.binding.c.c(
                        CommonWorkFormatUtils.formatCount(detail.work.playCount),
                        detail.work.createTime.orEmpty(),
                        detail.work.publishCompany.orEmpty()
                    )
                    fragment.binding.l.setData(detail)
                    fragment.binding.l.setRepairAvailable(false)
                    fragment.audioEditViewModel.load(detail)

                    val lyrics = LyricScrollModel.getLyrics(detail)
                    val isVideo = detail.work.isVideo
                    // For a video work the lyrics go to the timeline and binding.h gets an empty
                    // list; otherwise binding.h gets all lyrics and the timeline is empty.
                    fragment.binding.h.visibility = if (isVideo) View.INVISIBLE else View.VISIBLE
                    fragment.binding.e.visibility = if (isVideo) View.VISIBLE else View.GONE
                    // Cleared so that text left from a previously shown work does not remain.
                    fragment.binding.e.text = ""
                    fragment.lyricTimeline = LyricTimeline(
                        if (isVideo) lyrics else emptyList()
                    )
                    fragment.binding.h.setLyrics(if (isVideo) emptyList() else lyrics)
                    // Only non-video works release the player here; video works keep it.
                    if (!isVideo) fragment.releasePlayer()

                    fragment.binding.b.a(
                        CommonWorkFormatUtils.formatCount(detail.work.likeCount),
                        CommonWorkFormatUtils.formatCount(detail.work.commentCount),
                        CommonWorkFormatUtils.formatCount(detail.work.giftCount),
                        CommonWorkFormatUtils.formatCount(detail.work.repostCount)
                    )
                    fragment.binding.b.b(
                        CommonWorkFormatUtils.formatCount(detail.work.likeCount),
                        detail.work.isLiked
                    )
                    fragment.binding.b.setSingEnabled(
                        MyWorkPlaybackFragment.canAccessWork(detail)
                    )
                    // enqueueWork runs only on a Content emission that finds playbackSyncEnabled
                    // false; the flag is then set, so later details skip it.
                    if (!fragment.playbackSyncEnabled) {
                        fragment.playbackSyncEnabled = true
                        fragment.enqueueWork()
                    }
                    // The play count is added once per work id: a refreshed detail for the same
                    // id, say 42, passes the identity check but stops here.
                    if (fragment.trackSource != detail.id) {
                        fragment.trackSource = detail.id
                        fragment.pageViewModel.addPlayCount(detail.id)
                    }
                    fragment.refreshPlaybackState()
                    // ownerPrompts may be null, and the purchase flag passed is null whenever the
                    // purchase status value or its publish field is null.
                    fragment.ownerPrompts?.showFor(
                        detail,
                        fragment.pageViewModel.purchaseStatusFlow.value?.let {
                            it.publish?.hasPurchased
                        }
                    )
                }

                is WorkDetailPageUiState.Error -> {
                    CTMToast.showOtherStyledToast(state.message)
                    // Any error finishes the hosting activity right after the toast is shown.
                    fragment.requireActivity().finish()
                }

                WorkDetailPageUiState.Loading -> fragment.clearWorkDetail()
            }
        }
    }
}
