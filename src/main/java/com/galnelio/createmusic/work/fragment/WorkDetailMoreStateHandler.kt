/*
 * Turns the "more" dialog's view-model states into UI updates on WorkDetailMoreDialogFragment,
 * with mode picking the branch: 0 handles the Suno state, 1 to 3 the top, privacy and collect
 * toggles, and any other value deletion. Each branch casts the value without checking, so an
 * instance must only observe the stream whose type matches its mode, or a ClassCastException is
 * thrown. Each toggle success writes the new flag into the fragment's cached work, refreshes the
 * matching otherView control, shows a toast and posts RefreshPersonalWorkListEvent on
 * LiveEventBus. The Suno branch shares pendingAudioEditAction with the fragment: an action queued
 * before content arrives runs once and is cleared, or it is dropped with a toast on error.
 */
package com.galnelio.createmusic.work.fragment

import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.event.DeleteWorkEvent
import com.galnelio.createmusic.work.event.RefreshPersonalWorkListEvent
import com.galnelio.createmusic.work.viewmodel.WorkCollectUpdateState
import com.galnelio.createmusic.work.viewmodel.WorkDeleteState
import com.galnelio.createmusic.work.viewmodel.WorkDetailSunoState
import com.galnelio.createmusic.work.viewmodel.WorkPrivacyUpdateState
import com.galnelio.createmusic.work.viewmodel.WorkTopUpdateState
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Reacts to the "more" dialog's view-model states; [mode] selects which state type is handled.
 */
class WorkDetailMoreStateHandler(
    val fragment: WorkDetailMoreDialogFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as WorkDetailSunoState
                when (state) {
                    WorkDetailSunoState.Loading -> Unit
                    is WorkDetailSunoState.Error -> if (fragment.pendingAudioEditAction != null) {
                        fragment.pendingAudioEditAction = null
                        CTMToast.showOtherStyledToast(state.message)
                    }
                    is WorkDetailSunoState.Content -> {
                        // AI content is offered only when neither the Suno music has video nor the
                        // work is video; `!= true` counts a null work info as not video, so
                        // hasVideo=false with no work info gives true.
                        fragment.binding.audioEditView.setAiContentAvailable(!state.music.hasVideo && fragment.getWorkInfo()?.work?.isVideo != true)
                        fragment.binding.audioEditView.setTimedActionsSupported(AiMusicAudioEditActions.isEditSupported(state.music))
                        // The action is cleared before it runs, so a later Content emission does
                        // not run it a second time.
                        fragment.pendingAudioEditAction?.let { action ->
                            fragment.pendingAudioEditAction = null
                            AiMusicAudioEditActions.performEditAction(fragment.requireContext(), state.music, action)
                        }
                    }

                }
                return
            }

            1 -> {
                val state = value as WorkTopUpdateState
                when (state) {
                    is WorkTopUpdateState.Error -> {
                        // A blank server message falls back to a fixed generic failure text; the
                        // privacy and collect branches do the same.
                        CTMToast.showOtherStyledToast(state.message.ifBlank { "操作失败，请稍后重试" })
                    }

                    is WorkTopUpdateState.Success -> {
                        // Updating the cached work keeps later reads in step without a reload; if
                        // work info is null only this write is skipped, and the view, toast and
                        // event still happen.
                        fragment.getWorkInfo()?.work?.isTop = state.isTop
                        fragment.binding.otherView.setTopState(state.isTop)
                        CTMToast.showStyledToast(if (state.isTop) "成功置顶" else "取消置顶")
                        LiveEventBus.get(RefreshPersonalWorkListEvent::class.java)
                            .post(RefreshPersonalWorkListEvent())
                    }

                }
                return
            }

            2 -> {
                val state = value as WorkPrivacyUpdateState
                when (state) {
                    is WorkPrivacyUpdateState.Error -> {
                        CTMToast.showOtherStyledToast(state.message.ifBlank { "操作失败，请稍后重试" })
                    }

                    is WorkPrivacyUpdateState.Success -> {
                        fragment.getWorkInfo()?.work?.isPrivate = state.isPrivate
                        fragment.binding.otherView.setPrivacyState(state.isPrivate)
                        CTMToast.showStyledToast(if (state.isPrivate) "成功设置私密" else "成功设置公开")
                        LiveEventBus.get(RefreshPersonalWorkListEvent::class.java)
                            .post(RefreshPersonalWorkListEvent())
                    }

                }
                return
            }

            3 -> {
                val state = value as WorkCollectUpdateState
                when (state) {
                    is WorkCollectUpdateState.Error -> {
                        CTMToast.showOtherStyledToast(
                            state.message.ifBlank { "操作失败，请稍后重试" })
                    }

                    is WorkCollectUpdateState.Success -> {
                        fragment.getWorkInfo()?.work?.isCollected = state.isCollected
                        fragment.binding.otherView.setCollectState(state.isCollected)
                        CTMToast.showStyledToast(if (state.isCollected) "收藏成功" else "取消收藏")
                        LiveEventBus.get(RefreshPersonalWorkListEvent::class.java)
                            .post(RefreshPersonalWorkListEvent())
                    }

                }
                return
            }

            else -> {
                // Every mode other than 0 to 3 lands here.
                val state = value as WorkDeleteState
                when (state) {
                    is WorkDeleteState.Error -> {
                        CTMToast.showOtherStyledToast(state.message.ifBlank { "删除失败，请稍后重试" })
                    }

                    WorkDeleteState.Success -> {
                        LiveEventBus.get(DeleteWorkEvent::class.java)
                            .post(DeleteWorkEvent(fragment.getWorkInfo()?.id))
                        // dismissAllowingStateLoss avoids the IllegalStateException a plain
                        // dismiss throws after state is saved; requireActivity then throws if the
                        // dialog is already detached.
                        fragment.dismissAllowingStateLoss()
                        fragment.requireActivity().finish()
                    }

                }
                return
            }
        }
    }
}
