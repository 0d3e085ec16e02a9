/*
 * A card for an accompaniment track that shows a cover, title, genre and duration and holds its
 * own ExoMediaPlayer. Tapping the cover passes the URL given to setData to the player. The
 * player's progress callbacks drive both the play button progress and the waveform, and seeking on
 * the waveform turns its fraction into milliseconds. The view is a lifecycle observer that pauses
 * the player on onPause and releases it on onDestroy, which only happens once it is registered
 * with a lifecycle.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.databinding.ViewCommonPublishAccompanyBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GlideUtil

class CommonPublishAccompanyView : ConstraintLayout, DefaultLifecycleObserver {
    val binding = ViewCommonPublishAccompanyBinding.bind(View.inflate(context, R.layout.view_common_publish_accompany, this))

    /**
     * The player is built and createPlayer is called while the view is constructed.
     */
    val player = ExoMediaPlayer(20).apply {
        createPlayer()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        player.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        player.pause()
    }

    init {
        binding.apply {
            // The seek progress is a fraction of the track. For example, 0.25 of 200000 ms seeks
            // to 50000 ms.
            waveformView.setOnSeekListener { progress -> player.seekTo((player.duration * progress).toLong()) }

            player.listener = object : ExoPlayerListenerAdapter() {
                override fun onPlayingChanged(isPlaying: Boolean) {
                    // Every play-state change resets both progress displays to 0 until the next
                    // onProgress call.
                    waveformView.setProgress(0f)
                    sPlayerButton.setIsPlay(isPlaying)
                    sPlayerButton.setProgress(0f)
                }

                override fun onProgress(position: Long) {
                    val duration = player.duration
                    // For example, a position of 30000 ms in a 120000 ms track gives 0.25.
                    val progress = player.currentPosition.toFloat() / duration
                    sPlayerButton.setProgress(progress)
                    waveformView.setProgress(progress)
                }
            }
        }
    }

    fun setCover(cover: String) {
        GlideUtil.loadLeftRoundedImage(context, cover, binding.cover)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setGenre(genre: String) {
        binding.tvGenre.text = "曲风:$genre"
    }

    fun getViewReplaceCover(): View = binding.viewReplaceCover

    fun setData(sound: AccompanyModel) {
        binding.apply {
            // sound.duration is multiplied by 1000 before formatting, so 95 becomes 95000 ms and
            // shows "01:35".
            tvDuration.text = "时长:${DateUtils.formatTime((sound.duration * 1000L).toLong(), "mm:ss")}"
            cover.setOnClickListener { player.setUrl(sound.url) }
        }
    }

}
