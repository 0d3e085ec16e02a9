/*
 * Shows the featured and published badge icons side by side, and hides the whole view when neither
 * applies.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.galnelio.createmusic.databinding.ViewWorkDetailBadgesBinding
import com.galnelio.createmusic.utils.ext.dpToPx

class WorkDetailBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkDetailBadgesBinding

    init {
        binding = ViewWorkDetailBadgesBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts with both badges off, so the view stays hidden until a caller sets them.
        updateBadges(seal = false, published = false)
    }

    fun updateBadges(seal: Boolean, published: Boolean) {
        binding.imageFeatured.isVisible = seal
        binding.imagePublished.isVisible = published
        binding.imagePublished.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Example: with seal and published both true, the published icon gets an 8dp gap after
            // the featured one; with seal false it sits at the start with no gap.
            marginStart = if (seal) 8.dpToPx() else 0
        }
        isVisible = seal || published
    }
}
