/*
 * Glide target that turns a loaded bitmap into the blurred background of HotNewsDetailActivity. It
 * shrinks the bitmap, blurs the small copy, scales the result back to the source size and shows it
 * in binding.ivBackground. Each intermediate bitmap is recycled once the next stage exists, but
 * the bitmap Glide passed in is never recycled here. onLoadCleared does nothing, so the ImageView
 * keeps its last bitmap.
 */
package com.galnelio.createmusic.createcenter.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.scale
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.ext.blurBitmap

/**
 * 模糊背景加载目标类
 * 继承Glide的CustomTarget，处理背景图片的模糊处理逻辑
 */
class BlurBackgroundTarget(

    private val activity: HotNewsDetailActivity

) : CustomTarget<Bitmap>() {

    /**
     * 资源加载完成时的回调方法
     * 执行背景模糊处理并设置到对应的ImageView上
     *
     * @param resource 加载完成的源位图
     * @param transition 图片过渡动画（可为null）
     */
    override fun onResourceReady(

        resource: Bitmap,

        transition: Transition<in Bitmap>?

    ) {
        val sourceBitmap = resource

        // 默认的模糊半径和缩放比例
        val radius = 240f

        val scale = 0.1f

        // Clamped to 0.1..1.0, so 0.1 stays as it is: a 1000x600 source becomes 100x60, and the
        // radius 240 becomes a weight of 24.
        val scaleFinal = scale.coerceIn(

            minimumValue = 0.1f,

            maximumValue = 1.0f

        )

        // 图片下采样 (缩放图片以减小尺寸)
        val scaledWidth = (sourceBitmap.width * scaleFinal).toInt()

        val scaledHeight = (sourceBitmap.height * scaleFinal).toInt()

        val scaledBitmap = sourceBitmap.scale(scaledWidth, scaledHeight)

        // 按缩放比例换算模糊半径
        val weight = radius * scaleFinal

        // 单次模糊半径最大为 25，超出时分多次模糊
        val blurredBitmap: Bitmap? = when {
            weight <= 0f -> scaledBitmap
            weight <= 25f -> blurBitmap(scaledBitmap, activity, weight)
            else -> {
                // With a weight of 60 this gives 3 passes of radius 20 each, which keeps every
                // call at or under 25. The default weight of 24 takes the single-pass branch
                // instead.
                val passes = (weight / 25f).toInt() + 1
                val passRadius = weight / passes
                var current: Bitmap? = scaledBitmap
                for (pass in 0 until passes) {
                    // Once a pass returns null, every later pass is skipped and the result stays
                    // null.
                    val next = current?.let { blurBitmap(it, activity, passRadius) }
                    // The first input, scaledBitmap, is recycled after the when instead, so only
                    // the outputs of earlier passes are freed here.
                    if (current != scaledBitmap) {
                        current?.recycle()
                    }
                    current = next
                }
                current
            }
        }

        // scale can return the same bitmap when the size does not change, so this guard keeps
        // Glide's resource from being recycled.
        if (scaledBitmap != sourceBitmap) {
            scaledBitmap.recycle()
        }

        // 将模糊处理后的图片放大回原始尺寸
        val finalBitmap = blurredBitmap?.scale(
            sourceBitmap.width,
            sourceBitmap.height
        )

        // If the upscale returned the same object, that bitmap is the one being displayed and has
        // to stay alive.
        if (blurredBitmap != null && blurredBitmap != finalBitmap) {
            blurredBitmap.recycle()
        }

        // 将最终的 Bitmap 设置到背景图上
        activity.binding.ivBackground.setImageBitmap(finalBitmap)
    }

    /**
     * 加载清除时的回调方法
     *
     * @param placeholder 占位符资源（可为null）
     */
    override fun onLoadCleared(placeholder: Drawable?) {


    }

}
