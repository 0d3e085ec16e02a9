/*
 * Binds one accompaniment into the shared play layout and drives its playback through a single
 * ExoMediaPlayer. setData stores the model, feeds the bar chart and resets both time labels. The
 * play button switches between pause and setUrl. The player's listener then pushes each progress
 * position into the chart and the current-time label, and mirrors the play state in the button's
 * selected state.
 */
package com.galnelio.createmusic.lyric.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.databinding.ViewCommonAccompanyPlayBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter

/**
 * Player for the accompaniment chosen while writing a lyric: the accompaniment's bar chart
 * (vPlayer), a play/pause button and the current/total time. The owner stops and releases
 * [exoPlayer] when done.
 */
class LyricAiAccompanyPlayView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {

    val binding: ViewCommonAccompanyPlayBinding =
        ViewCommonAccompanyPlayBinding.bind(View.inflate(context, R.layout.view_common_accompany_play, this))

    val exoPlayer = ExoMediaPlayer(100L)

    /** The same player as [exoPlayer]. */
    val mediaPlayer: ExoMediaPlayer get() = exoPlayer

    private var accompany: AccompanyModel? = null

    init {
        exoPlayer.setListener(object : ExoPlayerListenerAdapter() {
            override fun onProgress(position: Long) {
                binding.vPlayer.setCurTime(position)
                binding.mtvCurrent.text = timeText(position)
            }

            override fun onPlayingChanged(playWhenReady: Boolean) {
                // The selected state follows playWhenReady, so it changes as soon as play is
                // requested.
                binding.ivPlayMusic.isSelected = playWhenReady
            }
        })
        binding.ivPlayMusic.setOnClickListener {
            // Until setData has been called the button does nothing.
            val url = accompany?.url ?: return@setOnClickListener
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            } else {
                // Loads the url if new, then plays.
                exoPlayer.setUrl(url)
            }
        }
    }

    fun setData(accompany: AccompanyModel) {
        this.accompany = accompany
        binding.vPlayer.setData(accompany)
        binding.mtvCurrent.text = timeText(0)
        binding.mtvDuration.text = timeText(accompany.durationMill)
    }

    private fun timeText(ms: Long): String {
        // Negative positions count as 0. For example, 125000 ms is 125 s and shows "02:05"; 100
        // minutes or more prints three minute digits.
        val seconds = (ms.coerceAtLeast(0L) / 1000).toInt()
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
