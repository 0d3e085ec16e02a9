/*
 * Inflates a button-like view that toggles guide singing on the AudioEngine passed to
 * setAudioEngine. A click or setSelected switches between guide mode 1 with one background color
 * and mode 0 with the other, tinting the container's GradientDrawable background. setStatus only
 * swaps the icon and label between the vocal and main-melody guide texts.
 */
package com.galnelio.createmusic.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.utils.ObjectUtils;

/**
 * 引导唱
 */

public class GuideSingView extends FrameLayout {
    /**
     * Tracks the guide mode last sent to the engine: true after mode 1, false after mode 0.
     */
    private boolean isSelected;

    private LinearLayout container;
    private AppCompatImageView icon;
    private AppCompatTextView label;

    public GuideSingView(@NonNull Context context) {
        this(context, null);
    }

    public GuideSingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideSingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with this view as parent, so the layout's views become its children. The
        // container's background must be a GradientDrawable for the casts below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_sing, this);
        container = view.findViewById(R.id.ll_container);
        icon = view.findViewById(R.id.iv_icon);
        label = view.findViewById(R.id.tv_label);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setAudioEngine has supplied an engine.
                if(ObjectUtils.isEmpty(audioEngine)){
                    return;
                }
                GradientDrawable background = (GradientDrawable) container.getBackground();
                if (isSelected) {
                    isSelected = false;
                    audioEngine.setGuideMode(0);
                    background.setColor(ContextCompat.getColor(getContext(), R.color.c_FF19191C));
                } else {
                    isSelected = true;
                    audioEngine.setGuideMode(1);
                    background.setColor(ContextCompat.getColor(getContext(), R.color.c_FF723CD0));
                }
            }
        });
    }

    private AudioEngine audioEngine;

    public void setAudioEngine(AudioEngine engine){
        this.audioEngine = engine;
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls the engine without checking it, so setAudioEngine must come first. Unlike the
        // click path, this method tolerates a missing background.
        isSelected = selected;
        GradientDrawable background = (GradientDrawable) container.getBackground();
        if (selected) {
            audioEngine.setGuideMode(1);
            if (background != null) {
                background.setColor(ContextCompat.getColor(getContext(), R.color.c_FF723CD0));
            }
        } else {
            audioEngine.setGuideMode(0);
            if (background != null) {
                background.setColor(ContextCompat.getColor(getContext(), R.color.c_FF19191C));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setStatus(boolean status) {
        if (status) {
            icon.setImageResource(R.mipmap.ico_record_human_voice_open);
            label.setText("人声导唱");
        } else {
            icon.setImageResource(R.mipmap.ico_record_guide);
            label.setText("主旋律导唱");
        }
    }
}
