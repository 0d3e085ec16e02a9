/*
 * A download options panel with MP3, WAV and video entries; each tap is passed to one listener as
 * an Action value.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewWorkDetailMoreDownloadBinding

class WorkDetailMoreDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var actionListener: ((Action) -> Unit)? = null

    enum class Action { MP3, WAV, VIDEO }

    init {
        // The binding is only needed to wire the clicks, so it is not kept as a field.
        val binding = ViewWorkDetailMoreDownloadBinding.inflate(LayoutInflater.from(context), this, true)
        binding.flDownMp3.setOnClickListener {
            actionListener?.invoke(Action.MP3)
        }
        binding.flDownWav.setOnClickListener {
            actionListener?.invoke(Action.WAV)
        }
        binding.flDownVideo.setOnClickListener {
            actionListener?.invoke(Action.VIDEO)
        }
    }

    /**
     * Replaces the previous listener; with null, taps do nothing.
     */
    fun setOnActionClickListener(listener: ((Action) -> Unit)?) {
        this.actionListener = listener
    }
}
