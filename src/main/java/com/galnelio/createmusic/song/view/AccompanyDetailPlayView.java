/*
 * Shows a detail card for an accompaniment with its title, genre, a VIP tag and a play progress
 * bar. Taps on the wave area go to an OnPlayListener, and the license row opens the license flow.
 * setAccompany fills the texts and binds the license click to that model. The owner then feeds
 * playback time through setCurrentPlayTime and playing state through setPlayingChanged, while seek
 * events go straight to the progress view's listener.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.common.view.CommonVipAccompanyTagView;
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity;
import com.galnelio.createmusic.weight.CTMToast;

public class AccompanyDetailPlayView extends FrameLayout {
    public final AppCompatTextView titleText;
    public final AppCompatTextView genreText;
    public final CommonPlayProgressView progressView;
    public final AppCompatImageView playIcon;
    public final CommonVipAccompanyTagView vipTag;
    public final AccompanyPlayWaveView waveView;
    public final LinearLayout licenseLayout;

    public AccompanyDetailPlayView(@NonNull Context context) {
        this(context, null);
    }

    public AccompanyDetailPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccompanyDetailPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.song_accompany_play_content_view, this);
        titleText = rootView.findViewById(R.id.accompany_name_text);
        vipTag = rootView.findViewById(R.id.vip_accompany_tag);
        genreText = rootView.findViewById(R.id.accompany_type_text);
        playIcon = rootView.findViewById(R.id.play_icon);
        progressView = rootView.findViewById(R.id.ctm_play_progress);
        waveView = rootView.findViewById(R.id.wave_view);

        // Looked up on this view rather than on rootView; after inflation both hold the same
        // children.
        licenseLayout = findViewById(R.id.license_layout);
        waveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setOnPlayListener is called are ignored, since the
                // listener is still null.
                if (playListener != null) {
                    playListener.onPlayClick();
                }
            }
        });
    }

    public void setAccompany(AccompanyModel accompanyModel) {
        titleText.setText(accompanyModel.getTitle());
        genreText.setText(accompanyModel.getGenre().getText());
        // The progress view receives the total time in milliseconds (duration × 1000).
        progressView.setTotalTime((long) (accompanyModel.getDuration() * 1000));
        vipTag.setVisibility(accompanyModel.isVip() ? VISIBLE : GONE);
        // Each call replaces the click listener, which captures this accompaniment. A null or
        // empty license product list shows a toast saying the accompaniment does not support
        // licensing yet. Otherwise GetAccompanyLicenseActivity is launched with 0 and those ids.
        licenseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accompanyModel.getLicenseProductIds() == null || accompanyModel.getLicenseProductIds().isEmpty()) {
                    CTMToast.showOtherStyledToast("该伴奏暂不支持授权");
                    return;
                }
                GetAccompanyLicenseActivity.launch(getContext(), 0, accompanyModel.getLicenseProductIds());
            }
        });
    }

    public void setCurrentPlayTime(long time) {
        progressView.setCurrentPlayTime(time);
    }

    public void setOnPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    public void setOnSeekPlayerListener(CommonPlayProgressView.OnSeekPlayerListener onSeekPlayerListener) {
        progressView.setOnSeekPlayerListener(onSeekPlayerListener);
    }

    /**
     * The play icon is an overlay shown only while paused and hidden during playback.
     */
    public void setPlayingChanged(boolean isPlay) {
        if (isPlay) {
            playIcon.setVisibility(GONE);
        } else {
            playIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Set through setOnPlayListener and read by the wave view's click handler; it stays null until
     * then.
     */
    public OnPlayListener playListener;

    public interface OnPlayListener {
        void onPlayClick();
    }
}
