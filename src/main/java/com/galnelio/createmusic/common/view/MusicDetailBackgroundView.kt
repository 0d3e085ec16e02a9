/*
 * Fills its area with a blurred, center-cropped cover image drawn at 70% opacity, with a mask
 * drawable layered on top. setCoverUrl loads the image through Glide and skips the load when the
 * normalized URL matches the last one.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.galnelio.createmusic.R
import jp.wasabeef.glide.transformations.BlurTransformation

class MusicDetailBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val coverImage = AppCompatImageView(context).apply {
        alpha = 0.7F
        contentDescription = null
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val maskView = View(context).apply {
        setBackgroundResource(R.drawable.bg_music_detail_mask)
    }
    private var coverUrl: String? = null

    init {
        addView(coverImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The mask is added second, so it draws above the cover.
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCoverUrl(coverUrl: String?) {
        // Blank strings become null, so blank input and null count as the same URL and do not
        // trigger a reload.
        val normalizedUrl = coverUrl?.takeIf { it.isNotBlank() }
        if (this.coverUrl == normalizedUrl) return
        this.coverUrl = normalizedUrl
        Glide.with(this)
            .load(normalizedUrl)
            .transform(MultiTransformation(CenterCrop(), BlurTransformation()))
            .into(coverImage)
    }
}
