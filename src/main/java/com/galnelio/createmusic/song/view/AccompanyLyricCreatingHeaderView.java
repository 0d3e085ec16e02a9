/*
 * Builds a header for lyric writing that shows an accompaniment's cover, title, arranger and
 * duration and plays it in an ExoMediaPlayer owned by the view. The constructor creates the
 * player, except in the layout editor. It wires the player's progress and playing-state callbacks
 * to the progress bar and the play/pause icon, and seeking on the bar moves the player.
 * setAccompany fills the texts, loads the audio URL and starts playback at once. The icon's click
 * then toggles pause and play, reloading the source when the position is 0.
 */
package com.galnelio.createmusic.song.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;

public class AccompanyLyricCreatingHeaderView extends FrameLayout {
    public final AppCompatImageView coverImage;
    public final AppCompatImageView newTagImage;
    public final AppCompatTextView authorText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView titleText;
    public final CommonPlayProgressView progressView;
    public final AppCompatImageView playPauseIcon;
    /**
     * Stays null in the layout editor, because the player is only created outside edit mode.
     */
    public ExoMediaPlayer exoPlayer;

    public ExoMediaPlayer getExoPlayer() {
        return exoPlayer;
    }

    public AccompanyLyricCreatingHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public AccompanyLyricCreatingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccompanyLyricCreatingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Edit mode is the layout preview, where no player is created.
        if (!isInEditMode()) {
            exoPlayer = new ExoMediaPlayer(20L);
            exoPlayer.createPlayer();
            // These callbacks use progressView and playPauseIcon, which are only assigned later in
            // this constructor. Playback itself is only started from setAccompany.
            exoPlayer.listener = new ExoPlayerListenerAdapter() {
                @Override
                public void onProgress(long progress) {
                    progressView.setCurrentPlayTime(progress);
                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onPlayingChanged(boolean isPlaying) {
                    // Playing maps to the "play" drawable and paused to the "pause" drawable, the
                    // same mapping the click handler below uses.
                    if (isPlaying) {
                        playPauseIcon.setImageResource(R.drawable.song_record_play_big_icon);
                    } else {
                        playPauseIcon.setImageResource(R.drawable.song_record_pause_big_icon);
                    }
                }
            };
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.song_lyric_creating_hearder_view, this);
        coverImage = rootView.findViewById(R.id.cover_view);
        newTagImage = rootView.findViewById(R.id.new_tag_image);
        playPauseIcon = rootView.findViewById(R.id.play_icon);

        titleText = rootView.findViewById(R.id.accompany_name_text);
        authorText = rootView.findViewById(R.id.author_text);
        timeText = rootView.findViewById(R.id.time_text);

        progressView = rootView.findViewById(R.id.play_progress_view);
        progressView.setProgressDrawable(R.drawable.common_play_progress_drawable);
        progressView.setOnSeekPlayerListener(new CommonPlayProgressView.OnSeekPlayerListener() {
            @Override
            public void onSeekStart() {
            }

            @Override
            public void onSeekEnd(long playTime) {
                // Only the end of a seek moves the player; the start of a seek is ignored.
                exoPlayer.seekTo(playTime);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setAccompany(AccompanyModel accompanyModel) {
        GlideUtil.loadRoundedImage(coverImage.getContext(), accompanyModel.getCover(), (int) UiUtil.dpToPx(10), coverImage);
        newTagImage.setVisibility(accompanyModel.isNew() ? VISIBLE : GONE);

        titleText.setText(accompanyModel.getTitle());
        authorText.setText("编曲:" + accompanyModel.getUser().getNickName());
        // The prefix "时长:" means duration. The value is given in seconds and turned into
        // milliseconds for mm:ss, so 180 becomes 180000 ms and shows as 03:00.
        timeText.setText("时长:" + DateUtils.formatTime((long) (accompanyModel.getDuration() * 1000), "mm:ss"));

        // 初始化播放器
        progressView.setTotalTime((long) (accompanyModel.getDuration() * 1000));
        // The progress bar has just been given the same millisecond total before the source is
        // set, prepared and played.
        exoPlayer.setDataSource(accompanyModel.getUrl());
        exoPlayer.prepare();
        exoPlayer.play();
        // Playback starts immediately, so the icon is set to the playing drawable without waiting
        // for the callback.
        playPauseIcon.setImageResource(R.drawable.song_record_play_big_icon);
        playPauseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position of 0 is treated as not yet started, so the source is set and prepared
                // again before playing.
                if (exoPlayer.getCurrentPosition() == 0){
                    exoPlayer.setDataSource(accompanyModel.getUrl());
                    exoPlayer.prepare();
                    exoPlayer.play();
                    playPauseIcon.setImageResource(R.drawable.song_record_play_big_icon);
                    return;
                }
                // Otherwise the tap toggles playback, pausing when playing and resuming when
                // paused, and updates the icon right away.
                if (exoPlayer.isPlaying()) {
                    exoPlayer.pausePlayback();
                    playPauseIcon.setImageResource(R.drawable.song_record_pause_big_icon);
                } else {
                    exoPlayer.play();
                    playPauseIcon.setImageResource(R.drawable.song_record_play_big_icon);
                }
            }
        });
    }
}
