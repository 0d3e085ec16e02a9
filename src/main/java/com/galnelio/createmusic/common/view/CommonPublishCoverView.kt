/*
 * Wraps the cover card on the publish screen. It shows a cover image, a title, and change-cover
 * and AI-cover buttons whose click listeners the caller supplies. setLoading switches the progress
 * indicator, the generating text and the mask together, and it also turns the two buttons off
 * while loading runs through setActionsEnabled.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonPublishCoverBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class CommonPublishCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching and then added in init, so the layout root becomes a single child
     * of this FrameLayout.
     */
    private val binding = ViewCommonPublishCoverBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun setCover(coverSource: String?) {
        // img_default_cover is passed for both image options of the helper, so a missing or
        // failing source still shows the same default art.
        binding.imgCover.loadImageWithOptions(
            coverSource,
            R.drawable.img_default_cover,
            R.drawable.img_default_cover
        )
    }

    fun setTitle(title: CharSequence?) {
        // Null is turned into an empty string, which clears any earlier title instead of keeping
        // it.
        binding.textTitle.text = title ?: ""
    }

    fun setChangeCoverText(text: CharSequence?) {
        binding.btnChangeCover.text = text
    }

    fun setOnChangeCoverClickListener(listener: View.OnClickListener?) {
        binding.btnChangeCover.setOnClickListener(listener)
    }

    fun setOnAiCoverClickListener(listener: View.OnClickListener?) {
        binding.btnAiCover.setOnClickListener(listener)
    }

    fun setLoading(loading: Boolean) {
        binding.progressCover.isGone = !loading
        binding.textGenerating.isVisible = loading
        binding.viewLoadingMask.isVisible = loading
        // Ending loading always turns the buttons back on, even if setActionsEnabled(false) was
        // called on its own before.
        setActionsEnabled(!loading)
    }

    fun setActionsEnabled(enabled: Boolean) {
        binding.btnChangeCover.isEnabled = enabled
        binding.btnAiCover.isEnabled = enabled
        // Disabled buttons are dimmed to half opacity and go back to full opacity once they are
        // enabled again.
        val alpha = if (enabled) 1f else 0.5f
        binding.btnChangeCover.alpha = alpha
        binding.btnAiCover.alpha = alpha
    }

    companion object
}
