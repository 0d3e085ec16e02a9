/*
 * Play/pause control for a song's lyric display that pairs a Lottie toggle button with an
 * ExoMediaPlayer supplied by the owner. A tap on the animation calls togglePlay, which starts,
 * pauses or resumes playback and reports the resulting state to an optional listener. Once
 * registered as a LifecycleObserver, the view pauses playback when that lifecycle stops.
 * setProgress maps a playback position onto the lyric view as a fraction of the duration.
 */
package com.galnelio.createmusic.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView;
import com.galnelio.createmusic.song.view.SongDetailLyricPlayView;

public class LyricCreateSongView extends FrameLayout implements LifecycleObserver {
    public final LottieToggleAnimateView togglePlayView;
    public final SongDetailLyricPlayView lyricView;
    public final LottieAnimationView playAnimationView;
    public OnPlayClickListener playClickListener;

    /**
     * The owner assigns both the player and the song, and they must be set before the first tap or
     * setProgress call, because those paths use them without null checks.
     */
    public ExoMediaPlayer player;
    public SongModel song;

    public LyricCreateSongView(@NonNull Context context) {
        this(context, null);
    }

    public LyricCreateSongView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricCreateSongView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_lyric_play, this);
        playAnimationView = root.findViewById(R.id.view_lottie_play);
        togglePlayView = new LottieToggleAnimateView(playAnimationView, false);
        lyricView = root.findViewById(R.id.view_lyric);
        playAnimationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    /**
     * Toggles play/pause; a playback position of 0 while not playing is taken as not yet started, so the source is
     * loaded and prepared first.
     */
    public final void togglePlay() {
        // The animation flips before the player state is checked, so the icon changes on every
        // call whichever branch runs.
        togglePlayView.toggleAnimation();
        if (player.getCurrentPosition() == 0 && !player.isPlaying()) {
            player.setDataSource(song.getUrl());
            player.prepare();
            player.play();
            if (playClickListener != null) {
                // The listener receives true directly, since playback was just requested from a
                // fresh start.
                playClickListener.onPlayToggled(true);
            }
            return;
        }
        if (player.isPlaying()) {
            player.pausePlayback();
        } else {
            player.play();
        }
        if (playClickListener != null) {
            // In the pause and resume paths, the listener receives the player's isPlaying value as
            // read after the call.
            playClickListener.onPlayToggled(player.isPlaying());
        }
    }

    public LottieToggleAnimateView getLottieTogglePlay() {
        return togglePlayView;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // togglePlay pauses only a player that is currently playing, which keeps the animation and
        // the listener in step; an unset or paused player is left alone.
        if (player != null && player.isPlaying()) {
            togglePlay();
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.playClickListener = listener;
    }

    public void setProgress(long progress) {
        // The position becomes a 0 to 1 fraction, for example 30000 of a 120000 duration gives
        // 0.25; the float cast makes this a floating-point division rather than an integer one.
        lyricView.setProgress(progress / (float) player.getDuration());
    }

    public interface OnPlayClickListener {
        void onPlayToggled(boolean isPlaying);
    }
}
