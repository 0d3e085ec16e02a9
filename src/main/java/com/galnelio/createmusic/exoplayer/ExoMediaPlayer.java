/*
 * Wraps a Media3 ExoPlayer that plays one progressive stream by URL and reports playback to a
 * single ExoPlayerListenerAdapter. createPlayer builds the player lazily. setDataSource builds a
 * ProgressiveMediaSource through the shared ExoMediaSourceHelper, and prepare hands that source to
 * the player. play requests audio focus, sets play-when-ready, starts the CTMTimer and posts a
 * PlaySwitchPlayerEvent on RxBus. While the timer runs, each tick sends the current position to
 * the listener, and Player.Listener callbacks forward video size, playing changes and completion.
 * release stops ticks, drops the RxBus subscription and frees the player; a later setUrl creates a
 * new player and reloads the source.
 */
package com.galnelio.createmusic.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.player.event.PlaySwitchPlayerEvent;
import com.galnelio.createmusic.utils.CTMTimer;
import com.galnelio.createmusic.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

@Deprecated
public class ExoMediaPlayer {

    /**
     * Process-wide helper shared by every instance; it holds the user agent and the lazily built
     * HTTP factory.
     */
    public final ExoMediaSourceHelper sourceHelper;
    public final CTMTimer timer;

    /**
     * 播放的地址
     */
    public String dataUrl;
    /**
     * Kept in a field so release can detach exactly this listener before releasing the player.
     */
    public Player.Listener playerListener;
    public ExoPlayer player;
    public ProgressiveMediaSource mediaSource;

    public ExoPlayerListenerAdapter listener;

    /**
     * Set by prepare and cleared by release. It gates seekTo and decides whether setUrl reloads
     * the source.
     */
    public boolean prepared;

    /**
     * Holds the RxBus subscription made in the constructor; release clears it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ExoMediaPlayer(long timerPeriod) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Double-checked creation of the shared helper, so concurrent constructors build at most
        // one under the class lock.
        if (ExoMediaSourceHelper.instance == null) {
            synchronized (ExoMediaSourceHelper.class) {
                if (ExoMediaSourceHelper.instance == null) {
                    ExoMediaSourceHelper.instance = new ExoMediaSourceHelper();
                }
            }
        }
        this.sourceHelper = ExoMediaSourceHelper.instance;
        // Each tick pushes the current position to the listener, or 0 once the player is released.
        // Ticks happen only while play has set timer.running.
        this.timer = new CTMTimer(timerPeriod, new CTMTimer.TaskListener() {
            @Override
            public final void onTick() {
                if (ExoMediaPlayer.this.listener != null) {
                    ExoMediaPlayer.this.listener.onProgress(ExoMediaPlayer.this.getCurrentPosition());
                }
            }
        });
        // Receives every PlaySwitchPlayerEvent on the main thread, including the one this instance
        // posts from play. The handler only calls getClass and changes no state.
        compositeDisposable.add(RxBus.getInstance().observeEvents(PlaySwitchPlayerEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlaySwitchPlayerEvent>() {
            @Override
            public final void accept(PlaySwitchPlayerEvent event) {
                event.getClass();
                ExoMediaPlayer.this.getClass();
            }
        }));
    }

    public final long getCurrentPosition() {
        if (this.player == null) {
            return 0;
        }
        return this.player.getCurrentPosition();
    }

    /**
     * Returns 0 without a player. Before the duration is known, ExoPlayer reports C.TIME_UNSET
     * rather than 0.
     */
    public final long getDuration() {
        if (this.player == null) {
            return 0;
        }
        return this.player.getDuration();
    }

    /**
     * Replaces the player reference outright; getExoPlayer and setUrl call it only when player is
     * null.
     */
    public final void createPlayer() {
        this.player = new ExoPlayer.Builder(CTMApplication.instance).build();
        this.player.setPlayWhenReady(true);
        this.player.setVolume(1.0f);
        this.playerListener = new Player.Listener() {
            @Override
            public final void onVideoSizeChanged(VideoSize videoSize) {
                ExoPlayerListenerAdapter exoPlayerListener = ExoMediaPlayer.this.listener;
                if (exoPlayerListener != null) {
                    exoPlayerListener.onVideoSizeChanged(videoSize);
                }
            }

            @Override
            public final void onIsPlayingChanged(boolean isPlaying) {
                if (ExoMediaPlayer.this.listener == null) {
                    return;
                }
                ExoMediaPlayer.this.listener.onPlayingChanged(isPlaying);
            }

            @Override
            public final void onPlaybackStateChanged(int playbackState) {
                if (ExoMediaPlayer.this.listener != null) {
                    // Only STATE_ENDED is acted on. With REPEAT_MODE_ONE, ExoPlayer loops instead
                    // of ending, so onCompletion is not reached while repeat is on.
                    switch (playbackState) {
                        // Rewinding to 0 and pausing means the next play() restarts from the beginning,
                        // then completion is reported.
                        case Player.STATE_ENDED:
                            ExoMediaPlayer.this.seekTo(0L);
                            ExoMediaPlayer.this.pausePlayback();
                            ExoPlayerListener exoPlayerListener = ExoMediaPlayer.this.listener;
                            if (exoPlayerListener != null) {
                                exoPlayerListener.onCompletion();
                                return;
                            }
                            return;
                    }
                }
            }
        };
        this.player.addListener(this.playerListener);
        // Applies a repeat flag set before the player existed.
        if (this.repeat) {
            this.player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
    }

    /** Loop the current source (applies now and to players created later). */
    public boolean repeat;

    /**
     * Stores the flag and also applies it to a live player, so the setting survives release and
     * recreation.
     */
    public final void setRepeat(boolean repeat) {
        this.repeat = repeat;
        if (this.player != null) {
            this.player.setRepeatMode(repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    public final void setListener(ExoPlayerListenerAdapter listener) {
        this.listener = listener;
    }

    /** The underlying player, created on first use. */
    public final ExoPlayer getExoPlayer() {
        if (this.player == null) {
            createPlayer();
        }
        return this.player;
    }

    public final boolean isPrepared() {
        return this.prepared;
    }

    public final String getDataSource() {
        return this.dataUrl;
    }

    /**
     * Same value as getDataSource; both return the last URL passed to setDataSource.
     */
    public final String getUrl() {
        return this.dataUrl;
    }

    public final void pause() {
        pausePlayback();
    }

    /**
     * Plays [url]: the same url resumes, a new one is loaded from the start. A blank url does
     * nothing.
     */
    public final void setUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (this.player == null) {
            createPlayer();
        }
        // For example, the same URL while prepared only resumes from the current position. A new
        // URL, or any URL after release has cleared prepared, builds a new source and prepares it
        // from the start.
        if (!url.equals(this.dataUrl) || !this.prepared) {
            setDataSource(url);
            prepare();
        }
        play();
    }

    public final boolean isPlaying() {
        if (this.player == null) {
            return false;
        }
        int mPlaybackState = this.player.getPlaybackState();
        // Buffering (2) and ready (3) with play-when-ready count as playing, so a mid-stream stall
        // still reports true, while idle or ended does not.
        if ((mPlaybackState == 2 || mPlaybackState == 3) && this.player.getPlayWhenReady()) {
            return true;
        }
        return false;
    }

    public final void pausePlayback() {
        if (this.player == null) {
            return;
        }
        this.player.setPlayWhenReady(false);
        // Stops ticks from reporting. Only release also removes the task already posted to the
        // handler.
        this.timer.running = false;
    }

    public final void prepare() {
        // Needs both a player and a built source; otherwise it does nothing and prepared stays
        // unchanged.
        if (this.player == null || this.mediaSource == null) {
            return;
        }
        // Set before preparing, so it means prepare was requested, not that media is ready.
        this.prepared = true;
        this.player.setMediaSource(this.mediaSource);
        this.player.prepare();
    }

    public final void release() {
        // Ticks are stopped and the pending task is dropped before the player is released, so no
        // tick reads a released player.
        this.compositeDisposable.clear();
        if (this.player != null) {
            this.timer.running = false;
            CTMTimer cTMTimer = this.timer;
            cTMTimer.handler.removeCallbacks(cTMTimer.task);
            this.player.removeListener(this.playerListener);
            this.player.release();
            this.player = null;
        }
        // Reset even when no player exists, so the next setUrl always reloads its source.
        this.prepared = false;
    }

    public final void seekTo(long positionMs) {
        // Seeks are ignored until prepare has run.
        if (this.player != null && this.prepared) {
            this.player.seekTo(positionMs);
        }
    }

    /**
     * Only builds the source; playback needs prepare, which setUrl calls directly and play calls
     * for an idle or ended player.
     */
    public final void setDataSource(String url) {
        this.dataUrl = url;
        ExoMediaSourceHelper exoMediaSourceHelper = this.sourceHelper;
        exoMediaSourceHelper.getClass();
        Uri uri = Uri.parse(url);
        CTMApplication application = CTMApplication.instance;
        // Built once and shared by all players. Cross-protocol redirects are allowed, so HTTP to
        // HTTPS redirects are followed.
        if (exoMediaSourceHelper.httpFactory == null) {
            exoMediaSourceHelper.httpFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(exoMediaSourceHelper.userAgent)
                    .setAllowCrossProtocolRedirects(true);
        }
        // DefaultDataSourceFactory routes http(s) URIs to the HTTP factory and also handles file,
        // asset and content URIs.
        this.mediaSource = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(
                        application,
                        exoMediaSourceHelper.httpFactory
                )).createMediaSource(MediaItem.fromUri(uri));
    }

    public final void play() {
        if (this.player == null) {
            return;
        }
        switch (this.player.getPlaybackState()) {
            // Idle and ended players need a fresh prepare before playback.
            // Without a media source, play only sets playWhenReady.
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
                if (this.mediaSource != null) {
                    prepare();
                    break;
                }
                break;
        }
        ((AudioManager) CTMApplication.instance.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        this.player.setPlayWhenReady(true);
        CTMTimer cTMTimer = this.timer;
        cTMTimer.running = true;
        // Posting the timer task starts the periodic ticks that report progress.
        cTMTimer.handler.post(cTMTimer.task);
        RxBus.getInstance().post(new PlaySwitchPlayerEvent());
    }

    /**
     * Playback callbacks; ExoPlayerListenerAdapter gives each one an empty default.
     */
    public interface ExoPlayerListener {
        void onCompletion();

        void onPlayingChanged(boolean isPlaying);

        void onProgress(long position);
    }

}
