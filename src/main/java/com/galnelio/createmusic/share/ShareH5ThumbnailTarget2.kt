/*
 * Works the same way as ShareH5ThumbnailTarget1 except for the index. On readiness it reloads the
 * model's thumbnail as a bitmap. It hands the result to a WeChatShareTarget with index 1, using
 * the singleton WeChatShareManager as the receiver.
 */
package com.galnelio.createmusic.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.base.model.ActionShareModel

internal class ShareH5ThumbnailTarget2(
    private val fragment: ShareH5DialogFragment,
    private val model: ActionShareModel
) : CustomTarget<Bitmap>(100, 100) {

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        WeChatShareManager.getInstance().run {
            // requireContext throws if the fragment is no longer attached when the first load
            // completes.
            Glide.with(fragment.requireContext()).asBitmap()
                .load(model.thumbnail)
                .into(WeChatShareTarget(this, model, 1))
        }
    }

}
