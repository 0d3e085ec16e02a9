/*
 * Shows playback controls for a recording: a play/pause button, a seek bar, and current/total time
 * labels that drive an AudioEngine taken from a RecordingViewModel. The constructors inflate the
 * layout and attach listeners, but those listeners act on the engine and model only after
 * bindViewModel has stored them. The seek bar listeners assume that binding has already happened.
 * After binding, LiveData observers push the current play time into the label and seek bar, swap
 * the button icon with the playing flag, and hide the whole view while isPrepared is true.
 */
package com.galnelio.createmusic.record.view;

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
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.record.dialog.RecordingSoundConsoleDialog;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;
import com.galnelio.createmusic.utils.DateUtils;

/**
 * 功能描述：控制音乐视图
 */
public class RecordingSoundConsolePlayView extends FrameLayout {

    public AppCompatTextView currentTimeView;
    public AppCompatTextView totalTimeView;
    public AppCompatImageView playButton;
    public SeekBar seekBar;
    public AudioEngine audioEngine;
    public RecordingViewModel viewModel;
    /**
     * Set when a seek-bar drag begins and read when it ends, so playback resumes after the seek
     * only if it was running before the drag.
     */
    public boolean wasPlaying = false;

    public RecordingSoundConsolePlayView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingSoundConsolePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingSoundConsolePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {

        // Inflating with this as root puts the layout's children directly into this FrameLayout,
        // so the findViewById calls search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_recording_sound_console_play, this);
        currentTimeView = view.findViewById(R.id.current_time);
        totalTimeView = view.findViewById(R.id.total_time);
        initPlayButton(view);
        initSeekBar(view);
    }

    /**
     * 初始化播放按钮
     */
    public final void initPlayButton(View view) {
        playButton = view.findViewById(R.id.play_button);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses before bindViewModel are ignored.
                if(audioEngine == null){
                    return;
                }

                // A press while playing pauses playback.
                if (audioEngine.isPlaying()) {
                    audioEngine.pause();
                    return;
                }

                // A finished track is rewound to position 0, so the next start begins from the
                // beginning.
                if (audioEngine.isPlayFinished()) {
                    audioEngine.seekTo(0);
                }
                audioEngine.setPlayMode((byte) 1);

                // 状态 17 时按总时长重新开始播放，否则直接播放
                if (audioEngine.getState() == 17) {
                    audioEngine.start(viewModel.getMusicDuration());
                } else {
                    audioEngine.play();
                }
            }
        });
    }

    /**
     * 初始化SeekBar
     */
    public final void initSeekBar(View view) {
        seekBar = view.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused for the drag so the engine does not advance while a position
                // is being picked; audioEngine and viewModel must already be bound here.
                wasPlaying = audioEngine.isPlaying();
                if (wasPlaying) {
                    audioEngine.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is treated as a percentage of the music duration: progress 25 with a
                // duration of 200000 gives a seek target of 50000.
                float progress = seekBar.getProgress() / 100f * viewModel.getMusicDuration();
                audioEngine.seekTo((long) (progress));
                if (wasPlaying) {
                    audioEngine.resume();
                }
            }
        });
    }

    /**
     * 绑定ViewModel
     */
    public void bindViewModel(RecordingSoundConsoleDialog owner, RecordingViewModel model) {
        this.viewModel = model;
        audioEngine = viewModel.getAudioEngine();
        // The total time is formatted once, at bind time, so the duration must already be known
        // when binding.
        totalTimeView.setText(DateUtils.formatTime(viewModel.getMusicDuration(), "mm:ss"));
        viewModel.currentPlayTime.observe(owner, new Observer<Long>() {
            @Override
            public void onChanged(Long currentTime) {
                currentTimeView.setText(DateUtils.formatTime(currentTime, "mm:ss"));
                // This is the inverse of the seek mapping: 50000 of 200000 gives 25. The int cast
                // truncates, so the bar moves in whole steps.
                float process = (float) currentTime / viewModel.getMusicDuration() * 100f;
                seekBar.setProgress((int) process);
            }
        });

        viewModel.isPlaying.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlaying) {
                if (isPlaying) {
                    playButton.setImageResource(R.drawable.selector_btn_waiting_pause);
                } else {
                    playButton.setImageResource(R.drawable.selector_btn_waiting_play);
                }
            }
        });
        viewModel.isPrepared.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPrepared) {
                if (isPrepared) {
                    setVisibility(INVISIBLE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        });

    }
}
