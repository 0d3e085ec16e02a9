/*
 * Handles callbacks for two screens, with the branch fixing how the constructor values are cast.
 * Branch 0 takes a crop result: on success it requests an MP3 upload token using three string
 * arguments, and on failure it posts a reset. Any other branch handles a tap on the owner guide
 * layer: it records the tap in a shared flag, dismisses the layer and may click a target view.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.work.helper.MyWorkDetailOwnerPrompts
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Shared callback: branch 0 handles the result of cropping a tone,
 * any other branch handles a tap on the owner guide layer.
 */
class CreateToneResultHandler(
    private val host: Any?,
    private val primary: Any?,
    private val secondary: Serializable?,
    private val tertiary: Any?,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val success = value as Boolean
                val activity = host as AiMusicSingerCreateToneActivity
                if (success) {
                    // In this branch primary, secondary and tertiary must all be Strings, even
                    // though secondary is declared Serializable.
                    activity.viewModel.getUploadMp3Token(activity, primary as String, secondary as String, tertiary as String)
                } else {
                    // Posting to the audio view runs PostRunnable branch 0 on the UI thread, which
                    // resets the audio view and shows a crop-failed toast.
                    activity.binding.audioView.post(PostRunnable(activity, 0))
                }
            }
            else -> {
                val controller = value as EasyGuideLayer.Controller
                (host as Ref.BooleanRef).element = true
                controller.dismiss()
                // The target view is clicked only when the prompt helper allows a prompt for this
                // work.
                if ((primary as MyWorkDetailOwnerPrompts).canShowPrompt(secondary as WorkInfo2Model)) {
                    (tertiary as View).performClick()
                }
            }
        }
    }
}
