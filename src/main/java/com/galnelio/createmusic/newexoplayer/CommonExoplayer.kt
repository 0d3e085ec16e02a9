/*
 * Wraps one ExoPlayer for video or audio and turns its events into calls on a single replaceable
 * OnPlayerListener. A Player.Listener added when the player is built starts a main-thread
 * coroutine that reports position and duration every progressIntervalMs while playing. It cancels
 * that loop when playback stops, and forwards the playing state, the end of playback and the video
 * size. The play and cue methods rebuild the player if release cleared it, load the media, record
 * its URL and pause MusicPlaybackController, while pause, resume and seek do nothing once
 * released.
 */
package com.galnelio.createmusic.newexoplayer

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.galnelio.createmusic.player.MusicPlaybackController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 视频播放器封装类
 */
class CommonExoplayer(
    private val context: Context,
    var listener: OnPlayerListener? = null,
    private val progressIntervalMs: Long = 100L
) {

    /**
     * Null only between release and the next play or cue call; position, duration and isPlaying
     * fall back to 0 or false, and the controls do nothing, while it is null.
     */
    private var mPlayer: ExoPlayer? = null
    /**
     * Non-null only while the progress loop runs; onIsPlayingChanged and release cancel it and
     * reset it to null, so a later start launches a fresh loop.
     */
    private var progressJob: Job? = null
    /**
     * Set true by every play and cue method, including cueUrl, which does not start playback, and
     * never reset here, so it means media was loaded at least once rather than that it is playing.
     */
    var started: Boolean = false // 是否已开始播放
    private var mediaUrl: String? = "" // 当前视频的文件地址

    init {
        // 初始化播放器
        initializePlayer()
    }

    /** No-context form: plays through the application context. */
    constructor() : this(com.galnelio.createmusic.CTMApplication.instance)

    /** Fragment form: plays through the application context (usable before attach). */
    constructor(fragment: androidx.fragment.app.Fragment, listener: OnPlayerListener? = null) :
        this(com.galnelio.createmusic.CTMApplication.instance, listener)

    /** Replaces the listener given to the constructor. */
    fun setOnPlayerListener(listener: OnPlayerListener?) {
        this.listener = listener
    }

    /** The same listener under the other names callers use. */
    var playerListener: OnPlayerListener?
        get() = listener
        set(value) { listener = value }

    /**
     * The JVM name avoids a signature clash, since this setter would otherwise compile to
     * setOnPlayerListener(OnPlayerListener), the same as the explicit function above.
     */
    @set:JvmName("setOnPlayerListenerValue")
    var onPlayerListener: OnPlayerListener?
        get() = listener
        set(value) { listener = value }

    var playListener: OnPlayerListener?
        get() = listener
        set(value) { listener = value }

    /** The underlying player (null after release). */
    val exoPlayer: ExoPlayer? get() = mPlayer

    /** Loads [url] ready to play, without starting (the same as cueUrl). */
    fun setDataSource(url: String?) = cueUrl(url)

    /** Loads [url] ready to play, without starting (the same as cueUrl). */
    fun prepare(url: String?) = cueUrl(url)

    /** Starts or continues the loaded media (the same as resume). */
    fun play() = resume()

    fun getMediaUrl() : String = mediaUrl ?: ""

    fun currentUrl(): String = getMediaUrl()

    fun currentPosition(): Long = getPosition()

    fun duration(): Long = getDuration()

    /**
     * 导出属性
     */
    fun getPlayer(): ExoPlayer? = mPlayer

    /**
     * 获取当前播放位置 （毫秒）
     */
    fun getPosition(): Long = mPlayer?.currentPosition ?: 0L

    /**
     * 获取当前视频的总时长 （毫秒）
     */
    fun getDuration(): Long = mPlayer?.duration ?: 0L

    /**
     * 初始化播放器
     */
    private fun initializePlayer() {
        val player = ExoPlayer.Builder(context).build().apply {
            // 监听播放状态
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        // Guards against launching a second loop if isPlaying turns true again
                        // while the previous job is still active.
                        if (progressJob == null || progressJob?.isActive == false) {
                            // 开始定时获取当前进度
                            progressJob = CoroutineScope(Dispatchers.Main).launch {
                                while (isActive) {
                                    val pos = mPlayer?.currentPosition ?: 0L
                                    val dur = mPlayer?.duration ?: 0L
                                    listener?.dispatchProgress(pos, dur)
                                    delay(progressIntervalMs)
                                }
                            }
                        }
                    } else {
                        progressJob?.cancel()
                        progressJob = null
                    }
                    listener?.dispatchPlaying(isPlaying)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Under the default REPEAT_MODE_ONE the item loops instead of ending, so this
                    // fires once disableRepeat has switched repeat off.
                    if (playbackState == Player.STATE_ENDED) {
                        listener?.onCompletion()
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // 回调视频尺寸/比例信息
                    listener?.onVideoSizeChanged(videoSize)
                }
            })
        }
        mPlayer = player
        // Applied to each newly built player, so a player rebuilt after release loops again even
        // if disableRepeat was called on the previous one.
        player.repeatMode = Player.REPEAT_MODE_ONE // 默认单曲循环播放
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean = mPlayer?.isPlaying ?: false

    /**
     * 暂停播放
     */
    fun pause() {
        mPlayer?.pause()
    }

    /**
     * 准备并播放
     */
    fun playUri(uri: Uri) {
        if (mPlayer == null) {
            initializePlayer()
        }
        mediaUrl = uri.toString()
        val item = MediaItem.fromUri(uri)
        mPlayer?.apply {
            setMediaItem(item)
            prepare()
            started = true
            play()
        }
        // 暂停在线音乐的播放
        MusicPlaybackController.pause()
    }

    fun playUrl(url: String?) {
        // Null or empty URLs are ignored, leaving the current media and mediaUrl unchanged.
        if (url.isNullOrEmpty()) return
        mediaUrl = url
        if (mPlayer == null) {
            initializePlayer()
        }
        val item = MediaItem.fromUri(url.toUri())
        mPlayer?.run {
            setMediaItem(item)
            prepare()
            started = true
            play()
        }
        // 暂停在线音乐的播放
        MusicPlaybackController.pause()
    }

    /**
     * Plays the items in order as one queue, from the first.
     */
    fun playList(items: List<PlayItem>) {
        if (items.isEmpty()) return
        // Only the first item's URL is recorded, so getMediaUrl does not follow the queue as it
        // advances.
        mediaUrl = items[0].url
        if (mPlayer == null) {
            initializePlayer()
        }
        mPlayer?.run {
            // Under REPEAT_MODE_ONE the current item repeats rather than the queue advancing,
            // until disableRepeat is called.
            setMediaItems(items.map { MediaItem.fromUri(it.url.toUri()) })
            prepare()
            started = true
            play()
        }
        // 暂停在线音乐的播放
        MusicPlaybackController.pause()
    }

    fun cueUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        mediaUrl = url
        if (mPlayer == null) {
            initializePlayer()
        }
        mPlayer?.run {
            setMediaItem(MediaItem.fromUri(url.toUri()))
            // Prepared but not played; resume or play starts it later.
            prepare()
            started = true
        }
        // 暂停在线音乐的播放
        MusicPlaybackController.pause()
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stops the progress loop and drops the player but keeps the listener; the next play or
        // cue call builds a fresh player through initializePlayer.
        progressJob?.cancel()
        progressJob = null
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * 继续播放
     */
    fun resume() {
        val pos = mPlayer?.currentPosition ?: 0L
        val dur = mPlayer?.duration ?: 0L
        // Restarts from the beginning when at or past the end: position 5000 with duration 5000
        // seeks to 0 before playing, while position 2000 continues in place.
        if (pos >= dur) mPlayer?.seekTo(0)
        mPlayer?.play()
    }

    /**
     * 跳转到指定位置播放
     */
    fun seekTo(position: Long) {
        mPlayer?.seekTo(position)
    }

    // 移除播放器的循环播放
    fun disableRepeat() {
        mPlayer?.repeatMode = Player.REPEAT_MODE_OFF
    }

    /**
     * Every callback is optional, and each paired name can be overridden because the dispatch
     * helpers call both; overriding both members of a pair delivers each event twice.
     */
    abstract class OnPlayerListener {
        open fun onVideoSizeChanged(videoSize: VideoSize) {
            // 用于通知调用者视频原始尺寸/比例，以便配置视图
        }

        /** Playing state changed (callers override this or [onPlayStateChanged]). */
        open fun onPlayingChanged(playing: Boolean) {}

        open fun onPlayStateChanged(playing: Boolean) {}

        /** Progress tick in ms (callers override this or [onProgressChanged]). */
        open fun onProgress(position: Long, duration: Long) {}

        open fun onProgressChanged(position: Long, duration: Long) {}

        /** Playback reached the end. */
        open fun onCompletion() {}

        internal fun dispatchPlaying(playing: Boolean) {
            onPlayingChanged(playing)
            onPlayStateChanged(playing)
        }

        internal fun dispatchProgress(position: Long, duration: Long) {
            onProgress(position, duration)
            onProgressChanged(position, duration)
        }
    }
}
