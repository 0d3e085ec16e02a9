/*
 * Runs one of four activity callbacks, picked by caseIndex, and casts the single untyped argument
 * to the type that case expects. Case 0 passes loading progress to the loading view. Case 1 ends
 * generation: it either hides the loading view and starts playback from the beginning, or shows an
 * error toast and closes the screen. Case 2 starts the native audio engine on success, or marks
 * the view model's result as false on failure. Any other index handles a back press. Every case
 * returns Unit, and an argument of the wrong type fails with ClassCastException.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.helper.AudioHelper

class AiSingerPublishCallback(val activity: AiSingerPublishActivity, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                activity.binding.viewLoading.setProgress(p1 as Int)
                return Unit
            }
            1 -> {
                if (p1 as Boolean) {
                    activity.binding.viewLoading.animatorSet.cancel()
                    activity.binding.viewLoading.visibility = View.GONE
                    // The position is reset to 0 before the mode switches to PLAYING, so playback
                    // starts from the beginning of the generated audio.
                    activity.audioHelper.seekTo(0L)
                    activity.audioHelper.mode = AudioHelper.Mode.PLAYING
                    activity.audioHelper.syncProgress()
                } else {
                    CTMToast.showOtherStyledToast("生成失败，请重试")
                    activity.finish()
                }
                return Unit
            }
            2 -> {
                if (p1 as Boolean) {
                    // The native engine starts only when a work project exists, so a successful
                    // result with a null workProject does nothing.
                    activity.workProject?.let {
                        // The decompiled completion callback was a shared synthetic lambda with no recoverable
                        // body; nothing further is needed once the native engine is initialised.
                        activity.audioHelper.initNative {}
                    }
                } else {
                    activity.viewModel.resultState.setValue(false)
                }
                return Unit
            }
            else -> {
                val callback = p1 as OnBackPressedCallback
                // Back is swallowed while the loading view is shown
                if (activity.binding.viewLoading.visibility == View.VISIBLE) {
                    return Unit
                } else {
                    // The callback is turned off around the dispatch so that onBackPressed reaches
                    // the next handler instead of this one again, and it is turned back on for
                    // later presses.
                    callback.isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    callback.isEnabled = true
                    return Unit
                }
            }
        }
    }
}
