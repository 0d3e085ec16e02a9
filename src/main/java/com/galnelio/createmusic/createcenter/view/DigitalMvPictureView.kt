/*
 * Shows one picture slot that switches between an add placeholder and a loaded image with a close
 * icon. showImage fills the slot, and setIsAdd empties it and decides whether the placeholder
 * comes back. The close icon is exposed because this view sets no handler on it, so the host
 * screen attaches its own.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewDigitalMvChooseBinding
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage

class DigitalMvPictureView(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {

    val binding: ViewDigitalMvChooseBinding =
        ViewDigitalMvChooseBinding.bind(View.inflate(context, R.layout.view_digital_mv_choose, this))

    val ivClose: AppCompatImageView
        get() = binding.ivClose

    fun showImage(path: String) {
        binding.ivAdd.isVisible = false
        binding.ivContent.isVisible = true
        binding.ivContent.loadRoundedImage(path, 12.dpToPx(), 60)
        binding.ivClose.isVisible = true
    }

    fun setIsAdd(isAddImg: Boolean) {
        binding.ivAdd.isVisible = isAddImg
        // Clearing the Glide request first cancels any load still pending from showImage, so that
        // load cannot fill the slot after it was emptied.
        Glide.with(context).clear(binding.ivContent)
        binding.ivContent.setImageDrawable(null)
        binding.ivClose.isVisible = false
    }
}
