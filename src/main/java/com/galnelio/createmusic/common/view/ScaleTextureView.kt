/*
 * Sizes a TextureView from the video's aspect ratio once both video dimensions are positive. By
 * default it keeps the offered width and derives the height. With keepAspect, it enlarges one side
 * so the video ratio covers the offered box. Values from setVideoSize take effect on the next
 * measure pass.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

// 等比缩放TextureView
class ScaleTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    // 视频宽高
    var videoWidth = 0
    var videoHeight = 0
    // 是否保持比例模式
    var keepAspect = false

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the spec sizes regardless of measure mode.
        var w = MeasureSpec.getSize(widthMeasureSpec)
        var h = MeasureSpec.getSize(heightMeasureSpec)

        // A zero or negative video size leaves the spec sizes unchanged.
        if (videoWidth > 0 && videoHeight > 0) {
            val videoRatio = videoWidth.toFloat() / videoHeight
            if (keepAspect && h > 0) {
                // 保持比例：根据宽高比缩放
                if (videoRatio > w.toFloat() / h) {
                    w = (h * videoRatio).toInt()
                } else {
                    h = (w / videoRatio).toInt()
                }
            } else {
                // 默认：根据宽度计算高度
                h = (w / videoRatio).toInt()
            }
        }
        setMeasuredDimension(w, h)
    }
}
