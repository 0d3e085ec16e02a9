/*
 * Shows an AI song's cover image and title, framed by a CD layout. The CD frame and the cover
 * image are sized once at construction from XML attributes. Assigning data loads the cover, with a
 * default placeholder, and sets the title; assigning null leaves the previous content on screen.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ViewAiMusicPictureCdAndHeadphotoBinding
import com.galnelio.createmusic.utils.ext.loadImage
import com.galnelio.createmusic.utils.ext.setSize

class AiMusicPictureCdAndHeadPhotoView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    val binding = ViewAiMusicPictureCdAndHeadphotoBinding.bind(View.inflate(context, R.layout.view_ai_music_picture_cd_and_headphoto, this))

    val viewCd: FrameLayout
        get() = binding.layoutCd

    /**
     * Only a non-null value updates the views.
     */
    var data: AiMusicModel? = null
        set(value) {
            field = value

            if (value != null) {
                binding.ivHeadPhoto.loadImage(value.cover, R.drawable.bg_blue_default_cover)
                binding.label.text = value.title
            }
        }

    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.AiMusicPictureCdAndHeadPhotoView)

        // Indices 0 and 1 are positions in the styleable array; a missing attribute gives size 0,
        // and the view is then collapsed.
        val cdWidettt = ta.getDimensionPixelSize(0, 0)
        // The same value is used for width and height, so the frame is square.
        binding.layoutCd.setSize(cdWidettt, cdWidettt)

        val headPhtotoWidth = ta.getDimensionPixelSize(1, 0)
        binding.ivHeadPhoto.setSize(headPhtotoWidth, headPhtotoWidth)

        // The TypedArray is recycled only after both dimensions have been read from it.
        ta.recycle()
    }


}
