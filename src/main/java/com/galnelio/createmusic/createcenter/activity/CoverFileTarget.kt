/*
 * Receives the file Glide downloads for the singer's current cover and records its absolute path
 * as the modify screen's coverPath; clearing the load changes nothing.
 */
package com.galnelio.createmusic.createcenter.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class CoverFileTarget(private val activity: AiMusicSingerModifyActivity) : CustomTarget<File>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        activity.coverPath = resource.absolutePath
    }
}
