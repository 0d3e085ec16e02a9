/*
 * Reacts to values handed to it from the playback screen, with selector fixed per instance. Branch
 * 0 stores a purchase status and refreshes the side actions, distribution visibility and promotion
 * guide. Branch 1 forwards sing progress, branch 2 asks for an accompaniment before singing, and
 * branch 3 pauses playback and opens recording. Any other selector renders a whole detail state.
 * The input arrives as Any? and each branch casts it, so each caller must pair a selector with the
 * matching type.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.core.view.isVisible
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.createcenter.model.AiWorkPurchaseStatus
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicDetailV2UiState
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject
import kotlin.jvm.functions.Function1

/**
 * Playback screen callback; [selector] picks which body runs.
 */
class AiMusicPlaybackLambda(val fragment: AiMusicPlaybackFragment, val selector: Int) : Function1<Any?, Unit> {
    override fun invoke(purchase: Any?) {
        when (selector) {
            0 -> {
                run {
                    // The status is kept on the fragment as well as shown, so later fragment code
                    // sees the same status that the side actions display.
                    val safePurchase = purchase as AiWorkPurchaseStatus?
                    fragment.purchaseStatus = safePurchase
                    fragment.binding.viewSideActions.setPurchaseStatus(safePurchase!!)
                    fragment.updateDistributionVisibility()
                    fragment.refreshPromotionGuide()
                }
            }
            1 -> {
                run {
                    // The progress value may be null, and the Float? cast passes it through to
                    // setSingProgress unchanged.
                    fragment.binding.viewBottomActions.setSingProgress(purchase as Float?)
                    Unit
                }
            }
            2 -> {
                run {
                    val aiMusicId = purchase as String
                    // The dialog tells the user to get the accompaniment before singing. Its
                    // confirm action receives the fragment and the music id, and its confirm
                    // button is not highlighted.
                    val alert = CTMAlert(fragment.requireContext()).apply {
                        title = "获取伴奏"
                        message = "请先获取伴奏，再进行演唱"
                        cancelText = "取消"
                        confirmText = "获取伴奏"
                        confirmHighlighted = false
                        confirmListener = androidx.media3.exoplayer.analytics.DialogChoiceListener(fragment, aiMusicId, 17)
                    }
                    alert.show()
                }
            }
            3 -> {
                run {
                    val project = purchase as WorkProject
                    // Playback is paused before RecordingActivity starts, so the track does not
                    // keep playing behind the recording screen.
                    fragment.binding.viewPlayer.pause()
                    RecordingActivity.startWithVipCheck(fragment.requireContext(), project)
                }
            }
            else -> {
                run {
                    val state = purchase as AiMusicDetailV2UiState
                    // A state with no music leaves every view as it was.
                    val music = state.music ?: return@run

                    // Status -1 is the waiting state. It shows the loading view and hides the side
                    // and bottom actions.
                    val isWaitingState = music.status == -1
                    val result = isWaitingState

                    // Audio counts as missing only outside the waiting state. Example: status -1
                    // with blank audio gives false, so progress stays visible. Status 0 with blank
                    // audio gives true, so progress is hidden while the side and bottom actions
                    // show.
                    val isAudioMissing = music.audio.isBlank() && !result

                    val binding = fragment.binding
                    binding.viewPlayer.bindMusic(music)
                    binding.viewPlaybackProgress.isVisible = !isAudioMissing

                    fragment.updateDistributionVisibility()

                    // Tool actions show only for music without video. The clip-unsupported actions
                    // inside them follow AiMusicAudioEditActions.isEditSupported for this music.
                    binding.viewToolActions.isVisible = !music.hasVideo
                    binding.viewToolActions.setClipUnsupportedActionsVisible(
                        AiMusicAudioEditActions.isEditSupported(music)
                    )

                    binding.viewSideActions.isVisible = isWaitingState.not()

                    binding.layoutBottomActions.isVisible = !result

                    binding.viewLoading.setLoadingVisible(isWaitingState)

                    binding.viewSideActions.setData(music)

                    // Every listener is set again on each state, each with the music from that
                    // state and its own action code, so clicks always act on the most recently
                    // rendered music.
                    binding.btnAction.setOnClickListener(AiMusicActionClickListener(fragment, music, 0))
                    binding.viewToolActions.setOnLocalEditClickListener(AiMusicActionClickListener(fragment, music, 4))
                    binding.viewToolActions.setOnAudioClipClickListener(AiMusicActionClickListener(fragment, music, 5))
                    binding.viewToolActions.setOnFlawsClickListener(AiMusicActionClickListener(fragment, music, 6))
                    binding.viewToolActions.setOnOriginalClickListener(AiMusicActionClickListener(fragment, music, 7))
                    binding.viewToolActions.setOnMvClickListener(AiMusicActionClickListener(fragment, music, 8))
                    binding.viewToolActions.setOnVoiceCloneClickListener(AiMusicActionClickListener(fragment, music, 9))
                    binding.viewToolActions.setOnLyricEditClickListener(AiMusicActionClickListener(fragment, music, 10))
                    binding.viewToolActions.setOnLyricScrollEditClickListener(AiMusicActionClickListener(fragment, music, 11))
                    binding.viewToolActions.setOnCopyLyricClickListener(AiMusicActionClickListener(fragment, music, 12))
                    binding.viewToolActions.setOnAudioContinueClickListener(AiMusicActionClickListener(fragment, music, 1))
                    binding.viewSideActions.layoutCopyright.setOnClickListener(AiMusicActionClickListener(fragment, music, 2))
                    binding.viewSideActions.onVideoDownloadListener = {
                        AiMusicPlaybackActionTask(fragment, music, 0).invoke()
                    }
                    binding.viewBottomActions.setOnPublishClickListener(AiMusicActionClickListener(fragment, music, 3))
                    binding.viewBottomActions.setOnSingClickListener {
                        AiMusicPlaybackActionTask(fragment, music, 1).invoke()
                    }
                    binding.viewBottomActions.setOnDownloadClickListener {
                        AiMusicPlaybackActionTask(fragment, music, 2).invoke()
                    }
                    // The promotion guide is refreshed last, after all the visibility changes
                    // above.
                    fragment.refreshPromotionGuide()
                }
            }
        }
    }
}
