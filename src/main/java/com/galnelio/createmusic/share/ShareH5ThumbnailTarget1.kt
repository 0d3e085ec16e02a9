/*
 * A 100×100 Glide bitmap target. When its image is ready, it ignores the decoded bitmap and starts
 * a new load of the model's thumbnail from the fragment's context. That load goes into a
 * WeChatShareTarget built with the manager singleton, the model and index 0.
 */
package com.galnelio.createmusic.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.base.model.ActionShareModel

internal class ShareH5ThumbnailTarget1(
    private val fragment: ShareH5DialogFragment,
    private val model: ActionShareModel
) : CustomTarget<Bitmap>(100, 100) {
    /**
     * This target keeps no reference to the bitmap, so there is nothing to release when Glide
     * clears it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        WeChatShareManager.getInstance().run {
            Glide.with(fragment.requireContext()).asBitmap().load(
                model.thumbnail
            ).into(
                WeChatShareTarget(this, model, 0)
            )
        }
    }

}
