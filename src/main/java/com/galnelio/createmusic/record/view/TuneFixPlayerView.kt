/*
 * A small audio player view with a play button, a seek bar and labels for elapsed and total time,
 * built around its own ExoMediaPlayer. The player is created at construction and reports progress
 * to a listener, which updates the labels and the bar. Dragging the bar pauses playback if it is
 * running and seeks when the finger lifts. As a DefaultLifecycleObserver, the view releases the
 * player in onDestroy, which only happens once it has been added to a lifecycle.
 */
package com.galnelio.createmusic.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.activity.ServiceChatClickListener
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.DateUtils

class TuneFixPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
) : FrameLayout(context, attributeSet), DefaultLifecycleObserver {

    private var wasPlaying: Boolean = false // 是否为播放状态
    private val currentTimeText: AppCompatTextView
    private val durationText: AppCompatTextView
    val imgPlay: AppCompatImageView
    private val seekBar: SeekBar

    val exoMediaPlayer: ExoMediaPlayer = ExoMediaPlayer(50L)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tune_fix_player, this)
        currentTimeText = findViewById(R.id.text_tune_current)
        durationText = findViewById(R.id.text_duration)
        imgPlay = findViewById(R.id.img_play)
        seekBar = findViewById(R.id.seekbar_player)
        imgPlay.setOnClickListener(ServiceChatClickListener(6))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Records whether playback was running when the touch started, and pauses it for
                // the drag.
                wasPlaying = exoMediaPlayer.isPlaying
                if (wasPlaying) {
                    exoMediaPlayer.pausePlayback()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBar.run {
                    // Treats progress as a percentage of duration: 40 with a duration of 200000
                    // seeks to 80000.
                    val progressToDuration = (progress / 100.0f) * exoMediaPlayer.duration
                    exoMediaPlayer.seekTo(progressToDuration.toLong())
                    // Playback resumes after every release, whatever state it was in before the
                    // drag.
                    exoMediaPlayer.play()
                }
            }
        })
        exoMediaPlayer.createPlayer()
        exoMediaPlayer.listener = object : ExoPlayerListenerAdapter() {
            override fun onProgress(progress: Long) {
                durationText.text = DateUtils.formatTime(exoMediaPlayer.duration, "mm:ss")
                currentTimeText.text = DateUtils.formatTime(progress, "mm:ss")
                // This is the inverse of the seek mapping: progress 30000 of duration 120000 gives
                // 25.
                val value = (progress.toFloat() / exoMediaPlayer.duration * 100).toInt()
                seekBar.progress = value
            }

            override fun onPlayingChanged(isStateReady: Boolean) {
                if (isStateReady) {
                    imgPlay.setImageResource(R.drawable.ic_music_detail_play)
                } else {
                    imgPlay.setImageResource(R.drawable.ic_player_play)
                }
            }
        }
    }

    private fun release() {
        exoMediaPlayer.release()
    }

    /**
     * Releases the player when the observed lifecycle owner is destroyed, so it does not outlive
     * the screen.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }
}
