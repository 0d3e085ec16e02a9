/*
 * Collects the playback page's view-model flows while the fragment's view is at least STARTED and
 * pushes each value into the bound views or a warning toast. Each flow has its own coroutine, so
 * one collector never blocks another, and all restart on every START.
 */
package com.galnelio.createmusic.work.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galnelio.createmusic.common.utils.CommonWorkFormatUtils
import com.galnelio.createmusic.databinding.FragmentMyWorkPlaybackBinding
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.viewmodel.WorkDetailPageUiState
import kotlinx.coroutines.launch

internal suspend fun MyWorkPlaybackFragment.collectPlaybackStates() {
    // This call suspends until the view lifecycle is destroyed, so the caller stays suspended
    // here.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            observeWorkDetailState()
        }
        launch {
            pageViewModel.likeState.collect { uiState ->
                if (uiState == null) {
                    // A null like state leaves the like view unchanged.
                    return@collect
                }
                (viewBinding!! as FragmentMyWorkPlaybackBinding).likeView.updateLike(
                    CommonWorkFormatUtils.formatCount(uiState.likeCount),
                    uiState.isLiked
                )
            }
        }
        launch {
            pageViewModel.purchaseStatus.collect { status ->
                (viewBinding!! as FragmentMyWorkPlaybackBinding).ownerActionView.setPurchaseStatus(status)
                // The purchase prompt fires only when the loaded detail matches workId; without
                // loaded content, the id is null and the prompt is skipped.
                val content = pageViewModel.pageState.value as? WorkDetailPageUiState.Content
                if (content?.detail?.id == workId) {
                    ownerPrompts?.onPublishPurchased(workId, status?.publish?.hasPurchased)
                }
            }
        }
        launch {
            pageViewModel.warningMessage.collect { message ->
                CTMToast.showWarning(message)
            }
        }
        launch {
            audioEditViewModel.repairState.collect { state ->
                // Repair is only offered when the pending repair belongs to the work shown here
                (viewBinding!! as FragmentMyWorkPlaybackBinding).ownerActionView.setRepairAvailable(state?.workId == workId)
            }
        }
    }
}
