/*
 * A process-wide singleton that connects to MusicPlaybackService's media session through a Media3
 * MediaController and routes every playback command through it. Connecting is asynchronous, so
 * commands sent before the controller exists wait in pendingCommands and run in order once it
 * connects. A player listener copies index changes into currentIndex and PlaybackQueueManager. It
 * also posts LiveEventBus events for play state, item switches and automatic advance, and a
 * position tick every 150 ms while playing. repeatSet and PlayModeManager.playMode decide the
 * repeat mode, and getCurrentMusic and GlobalMusicPlayer.prepare read playList.
 */
package com.galnelio.createmusic.player

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayNextAutoEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.player.manager.PlayModeManager
import com.google.common.util.concurrent.ListenableFuture
import com.jeremyliao.liveeventbus.LiveEventBus

object MusicPlaybackController {

    /**
     * Read when the object is first initialized, so the application instance must already exist
     * before anything touches this object.
     */
    private val appContext = CTMApplication.instance
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null while a connection is pending or has succeeded, which stops initController from
     * building a second controller.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    var controller: MediaController? = null
    /**
     * Actions waiting for a connection, drained first-in first-out by the connection callback.
     */
    val pendingCommands = ArrayDeque<(MediaController) -> Unit>()

    val musicList: ArrayList<MusicModel> = arrayListOf()
    var playList: List<MusicModel> = listOf()
    var currentIndex: Int = -1
    /**
     * Any content at all forces single-item repeat in applyPlayMode, whatever the play mode is.
     */
    val repeatSet: MutableSet<Any> = mutableSetOf()
    val globalPlayer = GlobalMusicPlayer()


    /**
     * Posts the position only while an item is loaded. It reschedules itself only while playing,
     * so the chain ends by itself after a pause.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (controller?.currentMediaItem != null) {
                LiveEventBus.get(PlayProgressEvent::class.java)
                    .post(PlayProgressEvent(getCurrentPosition()))
            }
            if (isPlaying()) {
                mainHandler.postDelayed(this, 150L)
            }
        }
    }

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            LiveEventBus.get(PlayChangedEvent::class.java).post(PlayChangedEvent(isPlaying))
            updateProgressTicker()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            updateProgressTicker()
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Falls back to -1 when no controller is connected.
            currentIndex = controller?.currentMediaItemIndex ?: -1
            // A cleared player has no item, and its index then maps to nothing in the queue.
            if (mediaItem != null) PlaybackQueueManager.reportCurrentIndexChanged(currentIndex)
            val isAuto = reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
            // Fires for every transition reason, including seeks and playlist replacement.
            LiveEventBus.get(PlaySwitchEvent::class.java).post(PlaySwitchEvent())
            // A repeat of the same item also counts as an automatic advance, so under
            // REPEAT_MODE_ONE each loop posts PlayNextAutoEvent.
            if (isAuto ||
                reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT
            ) {
                LiveEventBus.get(PlayNextAutoEvent::class.java).post(PlayNextAutoEvent())
            }
        }

        override fun onPlayerError(error: PlaybackException) {
        }
    }

    init {
        // Connecting starts as soon as the object is first accessed.
        initController()
    }

    fun initController() {
        // Skips while a connection is pending or made; a failed attempt clears the future so a later call retries.
        if (controllerFuture != null) return

        val context = appContext
        val token = SessionToken(
            context,
            android.content.ComponentName(context, MusicPlaybackService::class.java)
        )
        // The completion listener runs on the main executor, so controller and pendingCommands are
        // updated on the main thread.
        val future = MediaController.Builder(context, token).buildAsync()
        future.addListener(
            {
                try {
                    // get() throws when the connection failed, and the catch then resets
                    // controllerFuture so a later runWithController tries again.
                    val mediaController = future.get()
                    mediaController.addListener(listener)
                    controller = mediaController
                    mediaController.shuffleModeEnabled = false
                    applyPlayMode(mediaController)
                    // Queued actions run in the order they were added. For example, a prepare
                    // queued before a play loads the items first and then starts them.
                    while (pendingCommands.isNotEmpty()) {
                        pendingCommands.removeFirst().invoke(mediaController)
                    }
                    updateProgressTicker()
                } catch (e: Exception) {
                    // 忽略控制器连接失败
                    controllerFuture = null
                }
            },
            ContextCompat.getMainExecutor(context)
        )
        controllerFuture = future
    }

    fun applyPlayMode(mediaController: MediaController) {
        mediaController.shuffleModeEnabled = false
        // Examples: repeatSet empty and playMode 2 gives REPEAT_MODE_ONE. repeatSet empty and any
        // other playMode gives REPEAT_MODE_ALL. A non-empty repeatSet gives REPEAT_MODE_ONE.
        // Shuffle is always switched off here.
        mediaController.repeatMode = if (repeatSet.isEmpty()) {
            when (PlayModeManager.playMode) {
                2 -> {
                    Player.REPEAT_MODE_ONE
                }

                else -> {
                    Player.REPEAT_MODE_ALL
                }
            }
        } else {
            Player.REPEAT_MODE_ONE
        }
    }

    /**
     * Runs at once if connected; otherwise queues the action and starts connecting. If connecting
     * fails the queued actions wait for a later connection attempt.
     */
    fun runWithController(action: (MediaController) -> Unit) {
        // When connected, the action runs synchronously on the caller's thread and nothing is
        // queued.
        controller?.let { mediaController ->
            action(mediaController)
            return
        }
        pendingCommands.add(action)
        // If a connection is already pending this returns at once, and the action runs when that
        // connection completes.
        initController()
    }

    /** The same as [getCurrentMusic]. */
    @JvmStatic
    fun currentMusic(): MusicModel? = getCurrentMusic()

    @JvmStatic
    fun getCurrentMusic(): MusicModel? {
        // Prefers the controller's live index and falls back to the cached currentIndex when
        // disconnected or negative. An out-of-range index such as -1 returns null through
        // getOrNull.
        val index = controller?.currentMediaItemIndex?.takeIf { it >= 0 } ?: currentIndex
        return playList.getOrNull(index)
    }

    @JvmStatic
    fun getCurrentPosition(): Long = controller?.currentPosition ?: 0L

    @JvmStatic
    fun getDuration(): Long {
        // Media3 reports C.TIME_UNSET, a negative value, while the duration is unknown, so every
        // non-positive result is clamped to 0.
        val duration = controller?.duration ?: 0L
        return if (duration > 0L) duration else 0L
    }

    @JvmStatic
    fun isPlaying(): Boolean = controller?.isPlaying == true

    @JvmStatic
    fun play() = runWithController { it.play() }

    @JvmStatic
    fun pause() = runWithController { it.pause() }

    @JvmStatic
    fun skipNext() = runWithController { it.seekToNextMediaItem() }

    @JvmStatic
    fun skipPrevious() = runWithController { it.seekToPreviousMediaItem() }

    @JvmStatic
    fun seekTo(positionMs: Long) = runWithController { it.seekTo(positionMs) }

    fun toMediaItem(musicModel: MusicModel): MediaItem {
        val metadata = MediaMetadata.Builder()
            .setTitle(musicModel.title2)
            .setArtist(musicModel.singer)
        // A blank cover leaves the item with no artwork uri, so Uri.parse never sees an empty
        // string.
        if (musicModel.cover2.isNotBlank()) {
            metadata.setArtworkUri(Uri.parse(musicModel.cover2))
        }
        return MediaItem.Builder()
            .setMediaId(musicModel.id2)
            .setUri(musicModel.url)
            .setMediaMetadata(metadata.build())
            .build()
    }

    fun updateProgressTicker() {
        // Removing first keeps a single ticker chain. Without it, repeated calls would stack posts
        // and tick faster than every 150 ms.
        mainHandler.removeCallbacks(progressRunnable)
        if (isPlaying() && controller?.currentMediaItem != null) {
            mainHandler.post(progressRunnable)
        }
    }
}
