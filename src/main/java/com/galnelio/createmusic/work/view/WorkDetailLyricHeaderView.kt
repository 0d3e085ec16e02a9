/*
 * Shows a lyric header with a title, subtitle, cover image, AI tag and play/pause button, all
 * through a view binding inflated into this FrameLayout when it is constructed.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewWorkDetailLyricHeaderBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class WorkDetailLyricHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewWorkDetailLyricHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each assignment is pushed to the title view at once, and null shows as empty text.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.textTitle.text = value.orEmpty()
        }

    fun setSubtitle(subtitle: String) {
        binding.textSubtitle.text = subtitle
    }

    fun setCover(url: String?) {
        binding.imageCover.loadImageWithOptions(url)
    }

    fun setAiTagVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden tag takes no space.
        binding.textAiTag.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Each call replaces the button's previous click listener.
     */
    fun setOnPlayClickListener(listener: () -> Unit) {
        binding.btnPlay.setOnClickListener { listener() }
    }

    fun setPlaying(isPlaying: Boolean) {
        // Only swaps the icon; playback state is tracked by the caller.
        binding.btnPlay.setImageResource(if (isPlaying) R.drawable.ic_work_detail_pause else R.drawable.ic_work_detail_play)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
