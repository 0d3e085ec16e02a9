/*
 * Glide target that receives the loaded bitmap, blurs it with BlurUtil, and puts the blurred copy
 * into the activity's imgBg view.
 */
package com.galnelio.createmusic.lyric.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.utils.BlurUtil

/**
 * 图片加载完成后做模糊处理，设为页面背景。
 */
class BlurCoverTarget(private val activity: InviteSingerActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The blur runs inside the callback, on the thread where Glide delivers the result.
        val blurBitmap = BlurUtil.blurBitmap(activity, resource)
        activity.mBinding.imgBg.setImageBitmap(blurBitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
