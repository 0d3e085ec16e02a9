/*
 * Receives a bitmap from a Glide load and blurs it through BlurUtil, using the level activity as
 * context. It then writes the result into that activity's binding.
 */
package com.galnelio.createmusic.personal.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.utils.BlurUtil

/** Shows a blurred copy of the loaded bitmap as the page background. */
class PersonalLevelBlurTarget(private val activity: PersonalLevelActivity) :
    CustomTarget<Bitmap?>() {
    /**
     * Left empty, so the image view keeps the blurred bitmap after the load is cleared.
     */
    public override fun onLoadCleared(placeholder: Drawable?) {
    }

    public override fun onResourceReady(
        targetBitmap: Bitmap,
        transition: Transition<in Bitmap?>?
    ) {
        val blurBitmap =
            BlurUtil.blurBitmap(activity, targetBitmap)
        activity.binding.imgBg.setImageBitmap(blurBitmap)
    }
}
