/*
 * Shows a published work's cover, title, and lyricist, composer and arranger names, and ties a
 * RecordingPlayer to the page's lifecycle. Seek events and cover taps are handed to helper objects
 * that hold this view and a code. The player's listener moves the progress bar and resets it when
 * playback ends. Each setData call builds a new player and stores it in player.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.HolderCommonWorkBinding
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.work.helper.RecordingPlayer

class WorkPublishPlayView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr),
    DefaultLifecycleObserver {
    @JvmField
    val binding: HolderCommonWorkBinding
    @JvmField
    var player: RecordingPlayer? = null
    /**
     * Set by setData. The player listener divides by it and skips progress updates while it is 0.
     */
    var durationMs: Long = 0
    init {
        val view = View.inflate(context, R.layout.holder_common_work, this)
        binding = HolderCommonWorkBinding.bind(view)
        binding.progressView.setOnSeekListener(RecordingEventCallback(this,3))
        binding.coverImage.setOnClickListener(RecordingViewClickListener(this,5))
    }

    /**
     * Shows the work's cover, title and credits and prepares a player for the recorded mix; the
     * player follows the given lifecycle.
     */
    fun setData(
        coverPath: String,
        title: String?,
        lyricUser: UserModel?,
        songUser: UserModel?,
        accompanyUser: UserModel?,
        playDuration: Long,
        lifecycle: Lifecycle
    ) {
        setCoverPath(coverPath)
        binding.textTitle.text = title.orEmpty()
        binding.textLyricist.text = "作词: ${lyricUser?.nickName.orEmpty()}"
        binding.textComposer.text = "作曲: ${songUser?.nickName.orEmpty()}"
        binding.textArranger.text = "编曲: ${accompanyUser?.nickName.orEmpty()}"
        durationMs = playDuration
        val recordingPlayer = RecordingPlayer(playDuration, object : RecordingPlayer.PlayerListener {
            override fun onPositionRestored(position: Long) {
                // The bar takes a fraction of the duration, e.g. 30000 of 120000 ms gives 0.25.
                if (durationMs > 0) binding.progressView.setProgress(position / durationMs.toFloat())
            }

            override fun onPlaybackEnded() {
                binding.playView.setIsPlay(false)
                binding.progressView.setProgress(0f)
            }
        })
        player = recordingPlayer
        // The player now receives this lifecycle's events, including catch-up events for states
        // the lifecycle has already reached.
        lifecycle.addObserver(recordingPlayer)
    }

    fun setCoverPath(coverPath: String) {
        GlideUtil.loadLeftRoundedImage(context, coverPath, binding.coverImage)
    }
}
