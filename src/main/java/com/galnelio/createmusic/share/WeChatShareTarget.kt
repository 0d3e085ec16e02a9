/*
 * Glide target that waits for a 100×100 thumbnail, then hands the title, description, bitmap, URL
 * and scene to WeChatShareManager.
 */
package com.galnelio.createmusic.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.base.model.ActionShareModel

/**
 * Receives the share thumbnail and shares the H5 page to WeChat; scene 0 is a friend chat, 1 is
 * moments.
 */
internal class WeChatShareTarget(
    private val manager: WeChatShareManager,
    private val model: ActionShareModel,
    private val scene: Int
) : CustomTarget<Bitmap>(100, 100) {
    /**
     * Nothing to release, since the bitmap is only used inside onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * The share starts only here, so it happens only once a bitmap has loaded.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        manager.shareWebpage(model.title, model.desc, resource, model.url, scene)
    }
}
