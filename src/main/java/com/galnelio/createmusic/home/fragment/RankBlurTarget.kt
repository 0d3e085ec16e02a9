/*
 * A Glide target blurs each loaded bitmap with BlurUtil and shows the result in the rank
 * activity's imgBg view.
 */
package com.galnelio.createmusic.home.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.utils.BlurUtil

class RankBlurTarget(private val activity: HomeRankUserListActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val blurBitmap = BlurUtil.blurBitmap(activity, resource)
        activity.binding.imgBg.setImageBitmap(blurBitmap)
    }

    /**
     * Left empty, so the blurred image stays on imgBg after the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
