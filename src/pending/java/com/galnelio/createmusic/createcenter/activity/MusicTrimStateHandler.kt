/*
 * Reacts to observed state on the music trim screen, choosing the job by mode. Mode 0 renders the
 * audio load state and creates the player once audio is ready. Mode 1 moves the timeline. Any
 * other mode shows crop progress and, on success, saves the task and leaves the screen. The
 * parameter must have the type its mode expects, since each branch casts it directly. Modes 0 and
 * 2+ end with updateControlsEnabled so the controls follow the new state.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.lifecycle.Lifecycle
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.createcenter.viewmodel.MusicTrimViewModel
import com.galnelio.createmusic.databinding.ActivityMusicTrimBinding
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog

class MusicTrimStateHandler(
    private val activity: MusicTrimActivity,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        return when (mode) {
            0 -> {
                val state = p as MusicTrimViewModel.AudioState
                val binding = activity.binding as ActivityMusicTrimBinding
                // The retry view is shown for every state except Ready, and its text is set per
                // state below.
                binding.tvRetry.visibility =
                    if (state !is MusicTrimViewModel.AudioState.Ready) View.VISIBLE else View.GONE
                when (state) {
                    MusicTrimViewModel.AudioState.Loading -> binding.tvRetry.setText(2131952530)
                    MusicTrimViewModel.AudioState.Error -> binding.tvRetry.setText(2131952534)
                    is MusicTrimViewModel.AudioState.Ready -> {
                        // An empty waveform is replaced with a single 0.05 sample, so both
                        // waveform views still receive data.
                        binding.viewZoomedWaveform.setData(if (state.waveform.isEmpty()) listOf(0.05f) else state.waveform)
                        binding.viewOverviewWaveform.setData(if (state.waveform.isEmpty()) listOf(0.05f) else state.waveform)
                        // The viewport is centered on the current playhead before the redraw, so
                        // the zoomed view opens around it.
                        activity.viewModel.timeline.centerViewportOn(activity.viewModel.timeline.playheadMs)
                        activity.refreshWaveforms()

                        // The player is created only on the first Ready state, and later Ready
                        // states keep the existing one.
                        if (activity.player == null) {
                            activity.player = CommonExoplayer(
                                activity,
                                SetupPlayerListener(activity),
                                16L
                            ).apply {
                                setUrl(state.url)
                                seekTo(activity.viewModel.timeline.playheadMs)
                                // Playback starts only if the screen is already resumed. Otherwise
                                // the player waits, positioned at the playhead.
                                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    start()
                                }
                            }
                        }
                    }
                }
                activity.updateControlsEnabled()
                Unit
            }

            1 -> {
                // For example, with a 10,000 ms viewport and p = 30,000, the playhead moves to
                // 35,000 and the viewport is then centered on 35,000.
                val p1 = p as Long

                // Moves the playhead to the middle of the viewport starting at the given position
                activity.viewModel.timeline.setPlayhead(
                    p1 + activity.viewModel.timeline.viewportDurationMs / 2
                )
                activity.viewModel.timeline.centerViewportOn(activity.viewModel.timeline.playheadMs)
                activity.refreshWaveforms()
                Unit
            }

            else -> {
                val state = p as MusicTrimViewModel.CropState
                when (state) {
                    is MusicTrimViewModel.CropState.Processing -> {
                        // An open dialog is reused, so repeated Processing updates only change its
                        // progress instead of stacking new dialogs.
                        activity.progressDialog =
                            activity.progressDialog ?: CTMProgressDialog.createAndShow(activity)
                        activity.progressDialog?.setMessage("正在上传")
                        activity.progressDialog?.setProgress(state.progress)
                    }

                    else -> {
                        // Any state other than Processing closes the dialog and clears the
                        // reference.
                        activity.progressDialog?.dismiss()
                        activity.progressDialog = null
                    }
                }
                activity.updateControlsEnabled()
                when (state) {
                    is MusicTrimViewModel.CropState.Error -> {
                        CTMToast.showOtherStyledToast(state.message)
                        // Resetting to Idle after handling stops the error toast or the success
                        // navigation from running again if this state is delivered again.
                        activity.viewModel.cropState.value =
                            MusicTrimViewModel.CropState.Idle
                    }

                    is MusicTrimViewModel.CropState.Success -> {
                        activity.viewModel.cropState.value =
                            MusicTrimViewModel.CropState.Idle
                        // On success, the new work id is saved as a task with the value 1. Then
                        // openMainSelectPersonal is called and this screen finishes.
                        AiMusicUtils.saveTaskDirectly(
                            CreateSunoWorkModel(
                                state.workId,
                                1
                            )
                        )
                        OpenMainActivityUtil.openMainSelectPersonal(activity)
                        activity.finish()
                    }

                    else -> Unit
                }
                Unit
            }
        }
    }

}
