/*
 * Handles taps on the voice clone screen, with the action fixed per instance. Action 0 offers four
 * sample sources in an action sheet answered by VoiceCloneResultHandler, action 1 hides the retry
 * text and reloads, and any other action places an order once the rights checkbox is checked.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.common.helper.Mp3UploadHelper
import com.galnelio.createmusic.weight.CTMActionSheet

/**
 * Click handler for [VoiceCloneActivity]; [action] selects which view was clicked.
 */
import com.galnelio.createmusic.weight.CTMToast

class VoiceCloneClickListener(
    val activity: VoiceCloneActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // No new sample while a sample is being prepared or an order is being created.
                if (activity.viewModel.processing.value == true || activity.viewModel.busy.value == true) return
                val host = activity
                CTMActionSheet.Builder(host).apply {
                    setItemsArray(*arrayOf<CharSequence>("录制我的声音", "导入本地音频", "从相册视频中提取音色", "选择历史音色"))
                    // Choices from the sheet are handled by VoiceCloneResultHandler with action 1.
                    listener = VoiceCloneResultHandler(host, 1)
                    showSheet()
                }
            }

            1 -> {
                activity.binding.textRetry.visibility = View.GONE
                activity.viewModel.load()
            }

            else -> {
                // The rights statement must be confirmed before an order is placed.
                if (!activity.binding.checkBox.isChecked) {
                    CTMToast.showOtherStyledToast("请先勾选声音权利授权声明")
                    return
                }
                // Each order attempt gets a new Mp3UploadHelper, passed along with the currently
                // chosen pay channel.
                activity.viewModel.create(activity.binding.payBottomView.payChannel, Mp3UploadHelper(activity))
            }
        }
    }
}
