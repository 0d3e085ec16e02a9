package com.galnelio.createmusic.createcenter.activity

import android.view.View
import com.galnelio.createmusic.common.helper.Mp3UploadHelper
import com.galnelio.createmusic.weight.CTMActionSheet

/**
 * Click handler for [VoiceCloneActivity]; [action] selects which view was clicked.
 */
class VoiceCloneClickListener(
    val activity: VoiceCloneActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (activity.viewModel.loadingState.value == true) return
                CTMActionSheet.Builder(activity).apply {
                    setItemsArray(*arrayOf("录制我的声音", "导入本地音频", "从相册视频中提取音色", "选择历史音色"))
                    listener = VoiceCloneResultHandler(activity, 1)
                    showSheet()
                }
            }

            1 -> {
                activity.binding.e.visibility = View.GONE
                activity.viewModel.retry()
            }

            else -> {
                activity.viewModel.createOrder(activity.binding.j.payChannel, Mp3UploadHelper(activity))
            }
        }
    }
}
