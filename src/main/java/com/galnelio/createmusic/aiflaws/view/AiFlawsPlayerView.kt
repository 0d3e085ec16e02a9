/*
 * Shows a song's cover, title, elapsed and total time and a seek bar, and forwards play and seek
 * gestures through nullable callbacks. Playback code pushes the position through updateProgress,
 * which is ignored while the user drags the bar. The seeking flag is set when a touch starts and
 * cleared when it stops or by seekEnd. durationMs is shared by both paths and comes from bind or
 * from any positive total passed to updateProgress.
 */
package com.galnelio.createmusic.aiflaws.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.aiflaws.model.aiFlawsTimeText
import com.galnelio.createmusic.databinding.ViewAiFlawsPlayerBinding
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class AiFlawsPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewAiFlawsPlayerBinding
    /**
     * Zero until bind or updateProgress supplies a length. While it is zero, every seek maps to 0
     * ms and progress updates do not move the bar.
     */
    private var durationMs = 0L
    private var seeking = false
    val isSeeking: Boolean get() = seeking

    var onPlayClick: (() -> Unit)? = null
    var onSeekStart: (() -> Unit)? = null
    var onSeekPreview: ((Long) -> Unit)? = null
    var onSeekStop: ((Long) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_ai_flaws_player,
            this,
            false
        ).also(::addView)

        binding = ViewAiFlawsPlayerBinding.bind(view)
        binding.imagePlay.setOnClickListener(AiFlawsViewClickListener(this, 1))
        // Seek bar progress runs from 0 to 1000 over the track duration.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // For example, a durationMs of 180000 at progress 250 gives 45000 ms; multiplying
                // before dividing keeps the precision.
                val current = durationMs * progress / 1000
                binding.textCurrentTime.text = current.aiFlawsTimeText()
                onSeekPreview?.invoke(current)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                onSeekStart?.invoke()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val target = durationMs * (seekBar?.progress ?: 0) / 1000
                seeking = false
                onSeekStop?.invoke(target)
            }
        })
    }

    fun updateProgress(currentMs: Long, totalMs: Long) {
        // Skipping updates during a drag keeps playback from pulling the thumb away from the
        // finger.
        if (seeking) return
        // A zero or negative total keeps the last known duration.
        if (totalMs > 0) durationMs = totalMs
        binding.textCurrentTime.text = currentMs.aiFlawsTimeText()
        binding.textTotalTime.text = durationMs.aiFlawsTimeText()
        if (durationMs > 0) {
            // For example, 45000 of 180000 ms gives 250; coerceIn clamps negative positions and
            // positions past the end.
            binding.seekBar.progress = ((currentMs * 1000 / durationMs).toInt()).coerceIn(0, 1000)
        }
    }

    /** Cover, title and duration of the song being marked. */
    fun bind(obj: AiFlawsObject) {
        binding.imageCover.loadImageWithOptions(obj.cover)
        binding.textTitle.text = obj.title
        durationMs = obj.durationMs
        binding.textTotalTime.text = durationMs.aiFlawsTimeText()
    }

    /** Shows a time (e.g. the seek target) in the current-time label. */
    fun setTime(text: String) {
        binding.textCurrentTime.text = text
    }

    /** Ends a seek so playback progress updates the bar again. */
    fun seekEnd() {
        seeking = false
    }

    fun setPlaying(isPlaying: Boolean) {
        binding.imagePlay.setImageResource(if (isPlaying) R.drawable.icon_aiflaws_pause else R.drawable.icon_aiflaws_play)
        binding.imagePlay.contentDescription = if (isPlaying) "暂停" else "播放"
    }
}
