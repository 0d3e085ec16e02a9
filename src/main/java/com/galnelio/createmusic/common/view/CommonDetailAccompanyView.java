/*
 * Holds the accompaniment detail block of a card. The constructor inflates it and keeps the cover,
 * texts, play button and progress bar for the enclosing card to fill, and routes cover taps to an
 * optional play listener. PlayerSeekListener turns a seek on the progress bar into a position on
 * an ExoMediaPlayer.
 */
package com.galnelio.createmusic.common.view;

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
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;

/**
 * 伴奏卡片详情
 */
public class CommonDetailAccompanyView extends FrameLayout {

    public final AppCompatImageView cover;
    public final AppCompatTextView titleText;
    public final AppCompatTextView vipTag;
    public final AppCompatTextView genreText;
    public final AppCompatTextView durationText;
    public final CommonPlaySolidView playButton;
    public final CommonWorkProgressView progressView;

    public CommonDetailAccompanyView(@NonNull Context context) {
        this(context, null);
    }

    public CommonDetailAccompanyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDetailAccompanyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_detail_accompany_view, this);

        cover = view.findViewById(R.id.iv_cover);
        titleText = view.findViewById(R.id.tv_accompany_title);
        vipTag = view.findViewById(R.id.tv_vip);
        genreText = view.findViewById(R.id.tv_genre);
        durationText = view.findViewById(R.id.tv_duration);
        playButton = view.findViewById(R.id.v_play);
        progressView = view.findViewById(R.id.v_progress);

        // 封面点击事件
        cover.setOnClickListener(new CoverClickListener(this));
    }

    /**
     * 点击播放监听事件
     */
    public OnClickPlayListener clickPlayListener;

    /**
     * Keeps a single listener; a later call replaces the previous one.
     */
    public void setOnClickPlayListener(OnClickPlayListener clickPlayListener) {
        this.clickPlayListener = clickPlayListener;
    }

    public interface OnClickPlayListener {

        void onPlayClicked();

    }

    static class CoverClickListener implements View.OnClickListener {
        public final CommonDetailAccompanyView detailView;

        public CoverClickListener(CommonDetailAccompanyView detailView) {
            this.detailView = detailView;
        }

        @Override
        public final void onClick(View v) {
            CommonDetailAccompanyView.OnClickPlayListener clickPlayListener = detailView.clickPlayListener;
            // Taps that arrive before a listener is set are dropped.
            if (clickPlayListener != null)
                clickPlayListener.onPlayClicked();
        }
    }

    static class PlayerSeekListener implements CommonWorkProgressView.OnSeekListener {
        public final ExoMediaPlayer player;

        public PlayerSeekListener(ExoMediaPlayer player) {
            this.player = player;
        }

        @Override
        public final void onSeek(float progress) {
            // Scales the bar's fraction by the player's duration at the moment of the seek and
            // truncates to int; for example, 0.5 of 200000 seeks to 100000.
            player.seekTo((int) (player.getDuration() * progress));
        }
    }
}
