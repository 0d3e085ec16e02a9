/*
 * Shows a song with a play-line widget whose taps start, pause and resume an ExoMediaPlayer that
 * the host supplies. The host must set player and song, and taps do nothing until song is set. The
 * play icon follows the state: it is hidden while playing and shown while paused.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonPlayLineView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;

public class SongDetailView extends FrameLayout {
    public LinearLayout container;
    public CommonPlayLineView playLineView;
    public AppCompatImageView playIconView;
    public ExoMediaPlayer player;
    public SongModel song;

    public SongDetailView(@NonNull Context context) {
        this(context, null);
    }

    public SongDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_song_detail, this);
        container = view.findViewById(R.id.container);
        playLineView = view.findViewById(R.id.play_line);
        playLineView.setPointYScale(0.5f);
        playLineView.setBgColor(ContextCompat.getColor(getContext(), R.color.color_ff6546));
        playIconView = view.findViewById(R.id.play_icon);
        // Every playback change starts from a tap on the play line.
        playLineView.setmOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlayback();
            }

        });
    }

    public final void updatePlayback() {
        if (song == null) {
            return;
        }

        // A position of 0 is taken to mean the player has not been prepared, so the URL is set,
        // the player is prepared and playback starts, in that order.
        if (player.getCurrentPosition() == 0L) {
            //还没有Prepare
            player.setDataSource(song.getUrl());
            player.prepare();
            player.play();
            playIconView.setVisibility(GONE);
        } else {
            // After that first start, taps alternate between pause and resume, and the icon is
            // shown only while paused.
            if (player.isPlaying()) {
                player.pause();
                playIconView.setVisibility(VISIBLE);
            } else {
                player.play();
                playIconView.setVisibility(GONE);
            }
        }
    }
}
