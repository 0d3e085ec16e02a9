/*
 * Reacts to the publish screen's observed values and its back press. Branch 0 takes the object
 * info, 1 the cover state, 2 the description state and 3 the submit state. Each branch casts its
 * argument to that type, so a value of another type throws ClassCastException. Branches act
 * through the activity's binding, helper methods and viewModel. Branch 2 also writes back to
 * viewModel.mutableDescriptionState.
 */
package com.galnelio.createmusic.market.activity

import androidx.activity.OnBackPressedCallback
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.market.model.PublishObjectInfoModel
import com.galnelio.createmusic.market.viewmodel.PublishSongInfoViewModel
import com.galnelio.createmusic.weight.CTMToast

/**
 * Callback used by [PublishSongInfoActivity]; [branch] selects which state or event it handles.
 * Any branch other than 0..3 handles the back-pressed callback.
 */
class PublishSongInfoObserver(
    private val activity: PublishSongInfoActivity,
    private val branch: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        return when (branch) {
            0 -> {
                val info = p1 as PublishObjectInfoModel
                with(activity) {
                    binding.l.setTitle(info.title)
                    // The title is always set. A cover that has already reached Success is kept,
                    // and only otherwise does the info's cover replace the preview.
                    if (viewModel.coverState.value is PublishSongInfoViewModel.CoverState.Success) {
                        return@with
                    }
                    setCoverPreview(info.cover)
                }
            }

            1 -> {
                val state = p1 as PublishSongInfoViewModel.CoverState
                with(activity) {
                    // Uploading is on only for Loading, so Success and Error both switch it off
                    // before their own handling.
                    setUploading(state == PublishSongInfoViewModel.CoverState.Loading)
                    when (state) {
                        PublishSongInfoViewModel.CoverState.Loading -> Unit
                        is PublishSongInfoViewModel.CoverState.Success -> setCoverPreview(state.previewSource)
                        is PublishSongInfoViewModel.CoverState.Error -> {
                            // A blank error message falls back to a fixed retry text. The
                            // description and submit errors below do the same.
                            CTMToast.showOtherStyledToast(
                                state.message.ifBlank { "封面生成失败，请重试" }
                            )
                        }
                    }
                }
            }

            2 -> {
                val state = p1 as PublishSongInfoViewModel.DescriptionState
                with(activity) {
                    // Idle needs no action. It is also the value this branch writes back, so any
                    // call that write causes is ignored here.
                    if (state != PublishSongInfoViewModel.DescriptionState.Idle) {
                        when (state) {
                            PublishSongInfoViewModel.DescriptionState.Loading -> setProgressVisible(
                                true
                            )

                            is PublishSongInfoViewModel.DescriptionState.Success -> {
                                run {
                                    setProgressVisible(false)
                                    binding.e.setText(state.description)
                                    // Puts the cursor at the end of the inserted description.
                                    binding.e.setSelection(state.description.length)
                                    // Resets to Idle unless the state has gone back to Loading.
                                    // This way a request started in between keeps its Loading
                                    // state and its spinner.
                                    if (viewModel.mutableDescriptionState.value != PublishSongInfoViewModel.DescriptionState.Loading) {
                                        viewModel.mutableDescriptionState.value =
                                            PublishSongInfoViewModel.DescriptionState.Idle
                                    }
                                }
                            }

                            is PublishSongInfoViewModel.DescriptionState.Error -> {
                                run {
                                    setProgressVisible(false)
                                    CTMToast.showOtherStyledToast(
                                        state.message.ifBlank { "简介生成失败，请重试" }
                                    )
                                    if (viewModel.mutableDescriptionState.value != PublishSongInfoViewModel.DescriptionState.Loading) {
                                        viewModel.mutableDescriptionState.value =
                                            PublishSongInfoViewModel.DescriptionState.Idle
                                    }
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                val state = p1 as PublishSongInfoViewModel.SubmitState
                with(activity) {
                    // A submit state other than Loading, Success or Error falls through with no
                    // effect.
                    when {
                        // Loading marks the screen busy and Error clears it. Success does not
                        // clear it because the activity finishes.
                        state == PublishSongInfoViewModel.SubmitState.Loading -> setCoverBusy(true)
                        state == PublishSongInfoViewModel.SubmitState.Success -> {
                            run {
                                // On success, binding.c.b() runs, a toast is shown, openMainOrder
                                // is called with the activity, and finish comes last.
                                binding.c.b()
                                CTMToast.showStyledToast("提交成功")
                                OpenMainActivityUtil.openMainOrder(activity)
                                finish()
                            }
                        }

                        state is PublishSongInfoViewModel.SubmitState.Error -> {
                            run {
                                setCoverBusy(false)
                                CTMToast.showOtherStyledToast(state.message.ifBlank { "提交失败，请重试" })
                            }
                        }
                    }
                }
            }

            else -> {
                // The cast only checks the argument type. The callback is not used further; only
                // the confirm dialog is shown.
                p1 as OnBackPressedCallback
                activity.showPublishConfirmDialog()
                // Returns Unit so this branch yields the same value as the others.
                Unit
            }
        }
    }
}
