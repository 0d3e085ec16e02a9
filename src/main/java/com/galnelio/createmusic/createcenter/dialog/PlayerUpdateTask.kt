/*
 * Runs one of three UI updates on the thread it is posted to; kind picks the update and sets the
 * type owner is cast to. Kind 0 pushes a waveform bar, kind 1 resizes a player to an aspect ratio,
 * and any other kind forwards progress to an FFUtil.Callback.
 */
package com.galnelio.createmusic.createcenter.dialog

import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.ext.setHeight
import com.galnelio.createmusic.utils.ext.setWidth

class PlayerUpdateTask(
    val owner: Any, val progress: Float, val kind: Int
) : Runnable {
    /**
     * Builds the kind 1 task, in which progress is the aspect ratio and owner is the player view.
     */
    constructor(f: Float, playerView: CustomVideoPlayerView) : this(playerView, f, 1)

    override fun run() {
        when (kind) {
            0 -> (owner as SunoSingerVerifyDialogFragment).binding.waveView.let { view ->
                val barCount = view.barCount
                if (barCount > 0) {
                    // 将进度值限制在0.0到1.0之间
                    val newHeight = progress.coerceIn(0f, 1f)

                    val list = view.barHeights
                    // The newest height goes in at index 0 and the oldest ones are trimmed from
                    // the end, so the list never holds more than barCount entries.
                    list.add(0, newHeight)

                    // 确保列表长度不超过 barCount
                    while (list.size > barCount) {
                        list.removeAt(list.size - 1)
                    }

                    view.invalidate() // 请求重绘
                }
            }

            // 按宽高比调整播放器尺寸
            1 -> (owner as CustomVideoPlayerView).apply {
                // A ratio of at least 1 keeps the width. With width 1080 and ratio 1.78, the
                // height becomes 606. A ratio of 0.5 with height 1920 gives width 960.
                if (progress >= 1) {
                    setHeight((width / progress).toInt())
                } else {
                    setWidth((height * progress).toInt())
                }
            }

            else -> (owner as FFUtil.Callback).onProgressUpdate(progress)
        }
    }
}
