/*
 * Plays a recording through `RsAudio` and, while playing, polls the native state every 100 ms on
 * the main thread. Depending on the state, it reports either the played position or the end of
 * playback to `PlayerListener`. `position` uses the same unit as `durationMs`; it persists across
 * `pause`, so `startPlayback` resumes from the last polled value. Lifecycle callbacks pause on
 * pause, re-report `position` on resume and stop polling on destroy.
 */
package com.galnelio.createmusic.work.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.ffi.RsAudio
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecordingPlayer(
    val durationMs: Long,
    val listener: PlayerListener
): DefaultLifecycleObserver {
    interface PlayerListener {
        fun onPositionRestored(position: Long)
        fun onPlaybackEnded()
    }

    /**
     * Updated from `getPlayedLength` on each tick and used as the seek target on the next start.
     */
    var position = 0L
    private var tickObserver: LambdaObserver<Long>? = null

    /**
     * The ticker is disposed, so `position` keeps the last polled value.
     */
    fun pause() {
        RsAudio.pauseSink()
        tickObserver?.dispose()
    }

    fun startPlayback() {
        // Reaching or passing the end restarts from the beginning, and negatives clamp to 0; e.g.
        // `durationMs` 5000 with `position` 5000 seeks to 0.
        if (position >= durationMs) {
            position = 0L
        }
        position = position.coerceAtLeast(0L)
        RsAudio.seek(position)

        val state = RsAudio.queryOboeState()
        // Branches are tested in order, so a state above 7 only opens the stream; a state from 4
        // to 7 starts playback.
        when {
            state > 7 -> RsAudio.openOboeStream()
            state > 3 -> RsAudio.startOboePlayback()
            else -> {}
        }

        RsAudio.resumeOboe()

        // Any previous ticker is disposed so repeated starts never leave two pollers running.
        tickObserver?.dispose()
        tickObserver = Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val playbackState = RsAudio.queryOboeState()
                when {
                    playbackState > 4 -> {
                        listener.onPlaybackEnded()
                        RsAudio.queryOboeState()

                    }
                    // State 4 reports `durationMs` instead of a polled length.
                    playbackState == 4 -> {
                        listener.onPositionRestored(durationMs)
                    }
                    else -> {
                        // Other states store the native played length so a later pause or resume
                        // keeps it.
                        position = RsAudio.getPlayedLength()
                        listener.onPositionRestored(position)

                    }
                }
            } as LambdaObserver<Long>
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        tickObserver?.dispose()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Re-reports the stored position so the listener can restore its display after resuming.
        listener.onPositionRestored(position)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pause()
        position = position
    }
}
