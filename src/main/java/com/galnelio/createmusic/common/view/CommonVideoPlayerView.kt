/*
 * Hosts video playback in a layout built around a texture view, a progress bar and a play icon,
 * and keeps all three in step with one CommonExoplayer. Player callbacks flow into the UI:
 * progress updates set the total and current time, play-state changes swap the icon, and size
 * changes resize the texture view. User input flows back: seeks from the progress bar and taps on
 * the icon or root go to the player. As a DefaultLifecycleObserver it pauses on onPause and
 * releases the player on onDestroy, but only once a lifecycle has registered it.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.VideoSize
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewCommonVideoPlayerBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class CommonVideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DefaultLifecycleObserver {

    val binding: ViewCommonVideoPlayerBinding

    init {
        // With attachToRoot set to true, inflate returns this view, so the binding is bound to
        // this view with the inflated children already attached.
        val view = LayoutInflater.from(context).inflate(R.layout.view_common_video_player, this, true)
        binding = ViewCommonVideoPlayerBinding.bind(view)
    }

    /**
     * Property initializers and init blocks run in declaration order, so the player exists before
     * the second init block wires listeners to it. The callbacks read binding only when they fire,
     * after the first init block has assigned it.
     */
    val exoPlayer = CommonExoplayer(context, object : CommonExoplayer.OnPlayerListener() {
        override fun onProgress(position: Long, duration: Long) {
            binding.progressView.setTotalTime(duration)
            binding.progressView.setCurrentPlayTime(position)
        }

        override fun onPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                binding.vcpvPlayIcon.setImageResource(R.drawable.ic_common_video_playing)
            } else {
                binding.vcpvPlayIcon.setImageResource(R.drawable.ic_common_video_pause)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Resizes the texture view to the video's width and height, then requests a layout
            // pass so the new size is measured.
            binding.textureView.setVideoSize(videoSize.width, videoSize.height)
            binding.textureView.requestLayout()
        }
    })

    init {
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // The player is attached only once the surface exists. If getPlayer() returns null
                // at that moment, nothing is attached.
                exoPlayer.getPlayer()?.setVideoTextureView(binding.textureView)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning false tells TextureView not to release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        binding.progressView.setProgressDrawable(R.drawable.ic_play_progress)
        binding.progressView.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener{
            override fun onSeekStart() {
            }

            override fun onSeekEnd(time: Long) {
                exoPlayer?.seekTo(time)
            }
        })
        // Both the icon and the root toggle playback by checking the current state and doing the
        // opposite.
        binding.vcpvPlayIcon.setOnClickListener {
            if (exoPlayer!!.isPlaying()) {
                exoPlayer!!.pause()
            } else {
                exoPlayer!!.play()
            }
        }

        binding.root.setOnClickListener {
            if (exoPlayer!!.isPlaying()) {
                exoPlayer!!.pause()
            } else {
                exoPlayer!!.play()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // Pausing here stops playback while the owner is in the background, and onDestroy then
        // frees the player.
        exoPlayer?.pause()
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        exoPlayer?.release()
    }
}
