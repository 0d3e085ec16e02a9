/*
 * Plays a generated piece through a lazily created CommonExoplayer and shows either a video intro
 * layer or a scrolling lyric view over it. bindMusic configures layout and lyrics from the model,
 * records when the first lyric line starts and hands the chosen URL to the player only when it
 * changed. The player reports back through PlayerStateListener, which writes playing and reads
 * hasVideo, lyricStartTime, seeking, isLandscape, videoPlayerView and the two listeners held here.
 * Callers add a video output with setVideoOutput, supply a screen centre for alignment and call
 * release when done.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.databinding.ViewAiMusicDetailPlayerBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView

/**
 * 生成详情页播放区。
 *
 * 只有视频内容且尚未到歌词起点时，在当前播放区域显示视频信息层，之后显示歌词。
 */
class AiMusicDetailPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding = ViewAiMusicDetailPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    internal var videoUrl: String? = null
    internal var seeking = false
    internal var videoCenterY: Int? = null
    internal var hasVideo = false
    internal var isLandscape = false
    /**
     * Falls back to 5000 when no lyric line qualifies; PlayerStateListener keeps the intro visible
     * while the current time is below this value.
     */
    internal var lyricStartTime = LOADING_START_TIME
    internal var playing = false
    internal var progressListener: ((Long, Long) -> Unit)? = null
    internal var playingChangedListener: ((Boolean) -> Unit)? = null
    /**
     * Kept lazy so the player and its listener are built on the first read of player; init only
     * touches player inside lambdas.
     */
    private val playerHolder = lazy {
        CommonExoplayer(context).also {
            it.setOnPlayerListener(PlayerStateListener(this))
        }
    }
    internal var videoPlayerView: CustomVideoPlayerView? = null
    internal val player: CommonExoplayer by playerHolder

    init {
        // Only reports the current playing flag to the listener; playback itself is not toggled
        // here.
        binding.viewVideoTouch.setOnClickListener {
            playingChangedListener?.invoke(playing)
        }
        binding.viewLyric.onFocusPlayClickListener = { time ->
            player.seekTo(time)
            player.play()
        }
    }

    fun bindMusic(music: AiMusicModel) {
        hasVideo = music.hasVideo
        // True only for video content, so the ratio-based path in onVideoSizeChanged never runs
        // for audio-only music.
        isLandscape = music.hasVideo && music.isLandscape
        binding.viewVideoTouch.visibility = if (music.hasVideo) View.VISIBLE else View.GONE
        val layoutParams = binding.viewLyric.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginEnd = resources.getDimensionPixelSize(
            if (music.hasVideo) R.dimen.dp_314 else R.dimen.dp_144
        )
        binding.viewLyric.layoutParams = layoutParams
        val lyricModels = LyricScrollModel.getLyrics(music.lyric, music.data)
        binding.viewLyric.setInteractive(music.hasVideo, music.isLandscape)
        binding.viewLyric.loadLyrics(lyricModels, music.status != -1)
        // Skips lines at time 0 or with blank text, e.g. lines at 0 "" and 12000 "Hello" give
        // 12000.
        lyricStartTime = lyricModels.firstOrNull { it.startTime > 0 && it.text.isNotBlank() }?.startTime
            ?: LOADING_START_TIME
        binding.titleView.text = "《${music.title}》"
        binding.nickNameView.text = music.user.nickName.orEmpty()
        binding.layoutVideoIntro.visibility = if (music.hasVideo) View.VISIBLE else View.GONE
        // Video content starts with the intro shown and lyrics hidden; onProgress swaps them once
        // playback reaches lyricStartTime.
        binding.viewLyric.visibility = if (music.hasVideo) View.GONE else View.VISIBLE
        applyVideoCenter()

        // Falls back through the chain, e.g. for video music with a blank video and audio "a.mp3",
        // audio is used.
        val playUrl = if (music.hasVideo) {
            music.video.ifBlank { music.audio }.ifBlank { music.streamUrl }
        } else {
            music.audio.ifBlank { music.streamUrl }
        }
        // A repeated bind with the same URL keeps the current source and position, and a blank URL
        // leaves the previous source in place.
        if (playUrl.isNotBlank() && playUrl != videoUrl) {
            videoUrl = playUrl
            player.setDataSource(playUrl)
        }
    }

    fun togglePlayback() {
        val exoPlayer = player.exoPlayer
        // Decides from playWhenReady rather than the playing flag; a null exoPlayer leads to
        // play().
        if (exoPlayer?.playWhenReady == true) {
            player.pause()
        } else {
            player.play()
        }
    }

    fun pause() {
        player.pause()
    }

    fun setPlayingChangedListener(listener: (Boolean) -> Unit) {
        playingChangedListener = listener
        // Fires at once with the current state so a new listener starts in sync.
        listener.invoke(playing)
    }

    fun setProgressListener(listener: (currentTime: Long, duration: Long) -> Unit) {
        progressListener = listener
    }

    fun setVideoOutput(output: CustomVideoPlayerView?) {
        videoPlayerView = output
        output?.setPlayer(player.exoPlayer)
    }

    fun setVideoContentScreenCenter(screenCenterY: Int) {
        videoCenterY = screenCenterY
        applyVideoCenter()
    }

    fun applyVideoCenter() {
        // Does nothing until setVideoContentScreenCenter has supplied a centre.
        val centerY = videoCenterY ?: return
        // 将歌词区域与视频介绍的纵向中心对齐到视频内容的屏幕中心
        binding.viewLyric.post {
            val lyricView = binding.viewLyric
            val location = IntArray(2)
            lyricView.getLocationOnScreen(location)
            // Subtracting the current translation gives the untranslated centre, so repeated calls
            // don't add up; e.g. top 400, translation 50, height 200 gives 450, and centre 600
            // sets translation 150.
            val baseCenterY = location[1] - lyricView.translationY + lyricView.height / 2f
            lyricView.translationY = centerY - baseCenterY
        }
        binding.layoutVideoIntro.post {
            val introView = binding.layoutVideoIntro
            val location = IntArray(2)
            introView.getLocationOnScreen(location)
            val baseCenterY = location[1] - introView.translationY + introView.height / 2f
            introView.translationY = centerY - baseCenterY
        }
    }

    fun seekByProgress(progress: Int, maxProgress: Int) {
        val duration = player.getDuration().coerceAtLeast(0L)
        // E.g. duration 200000 at progress 30 of 100 gives 60000; a maxProgress of 0 is treated as
        // 1 to avoid dividing by zero.
        val targetTime = duration * progress / maxProgress.coerceAtLeast(1)
        // Clearing the flag lets onProgress resume syncing lyrics to playback.
        seeking = false
        player.seekTo(targetTime)
    }

    fun scrollLyricTo(progress: Int, maxProgress: Int) {
        val duration = player.getDuration().coerceAtLeast(0L)
        val targetTime = duration * progress / maxProgress.coerceAtLeast(1)
        // Moves only the lyrics to the time under the dragged progress; the player position is
        // unchanged.
        binding.viewLyric.syncToPlaybackTime(targetTime, true)
    }

    fun release() {
        progressListener = null
        playingChangedListener = null
        videoPlayerView = null
        binding.viewLyric.onFocusPlayClickListener = null
        player.release()
    }

    companion object {
        private const val LOADING_START_TIME = 5000L

        /** Seeks the view's player to [time] and plays from there. */
        @JvmStatic
        fun seekAndPlay(view: AiMusicDetailPlayerView, time: Long) {
            view.player.seekTo(time)
            view.player.play()
        }
    }
}
