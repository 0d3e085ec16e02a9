/*
 * Shows one lyric's detail: its title, a colored lyric body, an optional rhyme-template row, a
 * relation label and a play-wave view. Callers push data in through setLyric, setSong,
 * setRelationName and setCurTime. The lyric, the song and the playback time are forwarded to the
 * inner lyric view rather than drawn here. Tapping the rhyme row opens the rhyme detail screen for
 * the lyric's template.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonPlayWaveView;
import com.galnelio.createmusic.common.view.CommonRelationView;
import com.galnelio.createmusic.lyric.activity.LyricRhymeDetailActivity;

/**
 * //==========================================
 * //  类 名 称: 歌词详情 歌词View
 * //==========================================
 */
public class LyricDetailLyricView extends FrameLayout {

    public AppCompatTextView textLyricName;
    public AppCompatTextView textRhymeName;
    public LinearLayout layoutRhyme;
    public LyricColorDetailView viewLyric;
    public CommonRelationView relationView;
    public CommonPlayWaveView playWaveView;

    public LyricDetailLyricView(@NonNull Context context) {
        this(context, null);
    }

    public LyricDetailLyricView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricDetailLyricView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lyric_detail_lyric, this);
        textLyricName = view.findViewById(R.id.text_lyric_name);
        textRhymeName = view.findViewById(R.id.text_rhyme_name);
        layoutRhyme = view.findViewById(R.id.layout_rhyme);
        viewLyric = view.findViewById(R.id.view_lyric);
        relationView = view.findViewById(R.id.view_relation);
        playWaveView = view.findViewById(R.id.view_play_wave);
    }

    public LinearLayout getLayoutRhyme() {
        return layoutRhyme;
    }

    public AppCompatTextView getTextLyricName() {
        return textLyricName;
    }

    public LyricColorDetailView getViewLyric() {
        return viewLyric;
    }

    /**
     * Only forwards the position, so its unit is whatever the inner lyric view expects.
     */
    public void setCurTime(long curTime) {
        viewLyric.setCurTime(curTime);
    }

    /**
     * Needs a non-null lyric, because its title is read first. Each call replaces the rhyme row's
     * click listener, so the row opens the template of the most recently set lyric.
     */
    public void setLyric(final LyricModel lyric) {
        textLyricName.setText(lyric.getTitle());
        viewLyric.setLyric(lyric);

        // A null or empty name from getSourceTemplateNameCN hides the whole rhyme row; otherwise
        // the row is shown with that name.
        if (TextUtils.isEmpty(lyric.getSourceTemplateNameCN())) {
            layoutRhyme.setVisibility(View.GONE);
        } else {
            layoutRhyme.setVisibility(View.VISIBLE);
            textRhymeName.setText(lyric.getSourceTemplateNameCN());
        }

        // Attached even when the row is hidden; a GONE view gets no taps, so it fires only while
        // the row is visible.
        layoutRhyme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LyricRhymeDetailActivity.start(getContext(), lyric.getSourceTemplateId());
            }
        });
    }

    public void setRelationName(String name) {
        relationView.setTextName(name);
    }

    public void setSong(SongModel songModel) {
        viewLyric.setSong(songModel);
    }

}
