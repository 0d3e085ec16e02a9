/*
 * Compact player for an accompaniment: it inflates a layout with time labels, a seek bar and a
 * play button, and owns an ExoMediaPlayer it creates itself. The player's progress callback drives
 * the seek bar on a 0..100 scale and the current-time label. A drag on the seek bar seeks when it
 * is released. setAccompany has to be called before the play button does anything, because it
 * loads the URL, starts playback and installs the button's click handler.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.utils.DateUtils;

/**播放音乐控件*/
public class CommonPlayMusicView extends FrameLayout {
    public ExoMediaPlayer mediaPlayer;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView totalTimeText;
    public final SeekBar seekBar;
    public final AppCompatImageView playButton;

    public CommonPlayMusicView(@NonNull Context context) {
        this(context, null);
    }

    public CommonPlayMusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPlayMusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_play_music_view, this);
        currentTimeText = root.findViewById(R.id.current_time_text);
        totalTimeText = root.findViewById(R.id.music_play_total_time_text);
        playButton = root.findViewById(R.id.music_play_bt);
        if (!isInEditMode()) {
            // The player exists only outside edit mode; in the layout preview mediaPlayer stays
            // null.
            mediaPlayer = new ExoMediaPlayer(20);
            mediaPlayer.createPlayer();
            mediaPlayer.listener = new ExoPlayerListenerAdapter() {
                @Override
                public void onProgress(long currentPosition) {
                    // Position as a percentage of the duration. Example: 30000 of 120000 sets the
                    // bar to 25.
                    seekBar.setProgress((int) (((float) currentPosition / mediaPlayer.getDuration()) * 100));
                    currentTimeText.setText(DateUtils.formatTime(currentPosition, "mm:ss"));
                }

                @Override
                public void onPlayingChanged(boolean isPlaying) {
                    // play_music is shown while playing and stop_music while paused.
                    playButton.setImageResource(isPlaying ? R.drawable.play_music : R.drawable.stop_music);
                }

                @Override
                public void onCompletion() {

                }
            };
        }
        // Assigned after the player listener above is built; that listener reads seekBar only when
        // playback callbacks fire later.
        seekBar = root.findViewById(R.id.music_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Makes sure a seek happens only after a drag started on this bar.
            boolean touching = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (touching) {
                    // Example: progress 40 on a duration of 180000 seeks to 72000.
                    mediaPlayer.seekTo((long) (mediaPlayer.getDuration() * seekBar.getProgress() / 100.0F));
                }
                touching = false;
            }
        });
    }

    public void setAccompany(final AccompanyModel accompany) {
        // The accompaniment duration is multiplied by 1000 before formatting, turning seconds into
        // the milliseconds the label formatter takes.
        totalTimeText.setText(DateUtils.formatTime((long) (accompany.getDuration() * 1000), "mm:ss"));
        mediaPlayer.setDataSource(accompany.getUrl());
        mediaPlayer.prepare();
        mediaPlayer.play();
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A position of zero reloads the source and starts from the beginning; any other
                // position toggles between pause and play.
                if (mediaPlayer.getCurrentPosition() == 0) {
                    mediaPlayer.setDataSource(accompany.getUrl());
                    mediaPlayer.prepare();
                    mediaPlayer.play();
                    playButton.setImageResource(R.drawable.play_music);
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pausePlayback();
                        playButton.setImageResource(R.drawable.stop_music);
                    } else {
                        mediaPlayer.play();
                        playButton.setImageResource(R.drawable.play_music);
                    }
                }
            }
        });
    }

    /**
     * Gives callers the internally created player, for example to listen to it or release it.
     */
    public ExoMediaPlayer getExoPlayer() {
        return mediaPlayer;
    }
}
