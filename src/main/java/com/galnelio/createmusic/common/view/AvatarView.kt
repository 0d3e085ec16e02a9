/*
 * Stacks a circular avatar under a decorative frame image, with both filling the view. setAvatar
 * and setFrame load each image by URL, and a null or empty frame URL hides the frame.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.galnelio.createmusic.utils.ext.loadCircleImage
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val avatarImageView = ImageView(context)
    val frameImageView = ImageView(context)

    init {
        // With clipping off, the enlarged frame can draw past the view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        avatarImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(avatarImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        frameImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(
            frameImageView, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The frame draws 1.6 times the view size around its centre, so a 50px view gets an 80px
        // frame, and layout does not change.
        frameImageView.scaleX = 1.6f
        frameImageView.scaleY = 1.6f

    }

    fun setAvatar(
        url: String
    ) {
        avatarImageView.loadCircleImage(url)
    }

    fun setFrame(
        url: String?
    ) {
        if (!url.isNullOrEmpty()) {
            frameImageView.visibility = View.VISIBLE
            frameImageView.loadImageWithOptions(url)
            return
        }
        // GONE also removes the frame from layout.
        frameImageView.visibility = View.GONE
    }
}
