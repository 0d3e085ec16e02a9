/*
 * A Glide target that shows a loaded drawable as a view's background. Placeholder, error and
 * cleared drawables go straight to the background, and the ViewAdapter methods let Glide
 * transitions read and replace it. Animated resources are started once they are ready.
 */
package com.galnelio.createmusic.utils

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.Nullable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class ViewBackgroundTarget protected constructor(view: View) : CustomViewTarget<View, Drawable>(view), Transition.ViewAdapter {

    @Nullable
    var animatable: Animatable? = null

    override fun setDrawable(@Nullable drawable: Drawable?) {
        view.background = drawable
    }

    @Nullable
    override fun getCurrentDrawable(): Drawable? {
        return view.background
    }

    override fun onResourceCleared(@Nullable drawable: Drawable?) {
        view.background = drawable
    }

    override fun onLoadFailed(@Nullable drawable: Drawable?) {
        view.background = drawable
    }

    /**
     * A transition that returns true has already applied the drawable through setDrawable;
     * otherwise the drawable is set here. In both cases an Animatable resource, such as an
     * animated GIF, is kept in animatable and started.
     */
    override fun onResourceReady(resource: Drawable, @Nullable transition: com.bumptech.glide.request.transition.Transition<in Drawable?>?) {
        if (transition == null || !transition.transition(resource, this)) {
            view.background = resource

            animatable = resource as? Animatable

            animatable?.start()
        } else {
            animatable = resource as? Animatable

            animatable?.start()
        }
    }

}
