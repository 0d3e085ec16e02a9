/*
 * A custom frame layout that shows a published work's cover, title, credit lines and play control,
 * and plays the work's audio through an ExoMediaPlayer it owns. The constructor inflates the
 * layout, looks up the child views and, outside the layout editor, creates the player and wires
 * progress both ways: the bar's seek listener moves the player, and the player's listener updates
 * the button and bar. bind fills in the texts and installs a cover click handler that loads the
 * audio on first use and toggles playback afterwards. Pause and destroy events from a Lifecycle
 * this view observes pause and release the player.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.view.CommonHqTagView;
import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.galnelio.createmusic.common.view.CommonWorkProgressView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;

public class WorkPublishPlayView extends FrameLayout implements LifecycleObserver {

    public final AppCompatImageView imgCover;
    public final CommonPlaySolidView playButton;
    public final CommonWorkProgressView progressView;
    public final AppCompatTextView titleView;
    public final CommonHqTagView hqTagView;
    public final AppCompatTextView lyricistView;
    public final AppCompatTextView composerView;
    public final AppCompatTextView arrangerView;
    public final View replaceCoverView;

    /**
     * Null when the view is built in the layout editor, because the constructor only creates the
     * player outside edit mode; onPause and onDestroy check for this.
     */
    public ExoMediaPlayer mediaPlayer;

    public WorkPublishPlayView(@NonNull Context context) {
        this(context, null);
    }

    public WorkPublishPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkPublishPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.layout_common_publish_work_play, this);

        imgCover = contentView.findViewById(R.id.imgCover);
        playButton = contentView.findViewById(R.id.playButton);
        progressView = contentView.findViewById(R.id.progressView);
        titleView = contentView.findViewById(R.id.txtTitle);
        hqTagView = contentView.findViewById(R.id.hqTagView);
        lyricistView = contentView.findViewById(R.id.txtLyricist);
        composerView = contentView.findViewById(R.id.txtComposer);
        arrangerView = contentView.findViewById(R.id.txtArranger);
        replaceCoverView = contentView.findViewById(R.id.viewReplaceCover);

        // The player and its listeners are skipped in the layout editor, so the preview renders
        // without a real player.
        if (!isInEditMode()) {
            mediaPlayer = new ExoMediaPlayer(20);
            mediaPlayer.createPlayer();

            // The bar reports a fraction of the track, and multiplying by the duration gives a
            // position, e.g. 0.5 of a 200000 ms track seeks to 100000.
            progressView.setOnSeekListener(progress -> mediaPlayer.seekTo((long) (progress * mediaPlayer.getDuration())));

            mediaPlayer.listener = new ExoPlayerListenerAdapter() {
                @Override
                public void onProgress(long progress) {
                    // Position over duration gives a 0 to 1 fraction, e.g. 30000 of 120000 gives
                    // 0.25; the button takes it as a percentage (25) and the bar takes the raw
                    // fraction.
                    float playProgress = mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration();
                    playButton.setProgress(playProgress * 100);
                    progressView.setProgress(playProgress);
                }

                @Override
                public void onPlayingChanged(boolean isPlaying) {
                    // Each play or pause change resets both progress displays to zero, and the
                    // next onProgress call fills them in again.
                    progressView.setProgress(0.0f);
                    playButton.setIsPlay(isPlaying);
                    playButton.setProgress(0.0f);
                }
            };
        }
    }

    public AppCompatImageView getImgCover() {
        return imgCover;
    }

    public View getViewReplaceCover() {
        return replaceCoverView;
    }

    /**
     * Sets the cover and title first, then builds the credit lines from the given users'
     * nicknames. The click handler keeps originUrl for the first load, and calling bind again
     * replaces that handler.
     */
    public final void bind(String cover, String title, UserModel lyricist,
                     UserModel composer, UserModel arranger, String originUrl) {
        setCoverPath(cover);
        titleView.setText(title);

        // The high-quality tag is shown only when the current session's user passes isVip2;
        // otherwise it takes no space.
        if (UserSessionManager.getInstance().isVip2()) {
            hqTagView.setVisibility(VISIBLE);
        } else {
            hqTagView.setVisibility(GONE);
        }

        String lyricistName = "作词: " + lyricist.getNickName();
        lyricistView.setText(lyricistName);
        // When composer is empty its text is not set, so the view keeps whatever the layout or an
        // earlier bind gave it.
        if (ObjectUtils.isNotEmpty(composer)) {
            String composerName = "作曲: " + composer.getNickName();
            composerView.setText(composerName);
        }
        String arrangerName = "编曲: " + arranger.getNickName();
        arrangerView.setText(arrangerName);

        // First click loads the source; later clicks toggle play/pause
        imgCover.setOnClickListener(v -> {
            // Once prepared, the player's own state decides the toggle, and the button icon is set
            // by hand to match it.
            if (mediaPlayer.isPrepared()) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pausePlayback();
                    playButton.setIsPlay(false);
                } else {
                    mediaPlayer.play();
                    playButton.setIsPlay(true);
                }
            } else {
                // The source has to be set before prepare, and prepare has to run before play; a
                // single click runs all three in that order.
                mediaPlayer.setDataSource(originUrl);
                mediaPlayer.prepare();
                mediaPlayer.play();
                playButton.setIsPlay(true);
            }
        });
    }

    public void setCoverPath(String coverPath) {
        GlideUtil.loadLeftRoundedImage(getContext(), coverPath, imgCover);
    }

    /**
     * These handlers run only after this view has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pausePlayback();
        }
    }
}
