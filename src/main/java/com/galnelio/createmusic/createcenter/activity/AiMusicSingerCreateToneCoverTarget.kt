/*
 * Receives the downloaded default cover file and stores its absolute path as coverPath, the file
 * the create action uploads.
 */
package com.galnelio.createmusic.createcenter.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class AiMusicSingerCreateToneCoverTarget(private val activity: AiMusicSingerCreateToneActivity) :
    CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        activity.coverPath = resource.absolutePath
    }

    /**
     * Only a path is kept, so there is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
