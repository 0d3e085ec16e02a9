/*
 * Lets the user shift recorded vocals against the track in milliseconds, either by dragging a
 * VoiceAligningView ruler or by pressing minus/plus buttons that step by 10. Each ruler progress
 * callback updates offset, scrolls the ruler layout, and, unless recording, writes the time to the
 * AudioEngine and HarmonyBean and shows it as text. bindViewModel supplies the engine and bean,
 * restores the saved alignment onto the ruler, and observes isPrepared to lock the controls while
 * it is true.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;

/**
 * 人声对齐调节视图
 */
public class RecordingVoiceAligningView extends FrameLayout {

    public VoiceAligningView aligningView;
    public AppCompatImageView minusButton;
    public AppCompatImageView plusButton;
    public AppCompatTextView timeText;
    public RelativeLayout scrollLayout;
    public AudioEngine audioEngine;
    public HarmonyBean harmonyBean;
    public boolean recording;
    /**
     * Alignment in milliseconds: negative means the vocal is earlier and positive means later, as
     * worded in setTextTime. The buttons change it and pass it to the ruler, and ruler callbacks
     * overwrite it with the ruler's own time.
     */
    public int offset = 0;

    public RecordingVoiceAligningView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingVoiceAligningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingVoiceAligningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_recording_voice_aligning, this);
        aligningView = view.findViewById(R.id.voice_aligning);
        minusButton = view.findViewById(R.id.voice_aligning_minus_button);
        plusButton = view.findViewById(R.id.voice_aligning_plus_button);
        timeText = view.findViewById(R.id.voice_aligning_time_text);
        timeText.setText("0ms");
        scrollLayout = view.findViewById(R.id.voice_aligning_scroll_layout);
        aligningView.setOnProgressListener(new VoiceAligningView.OnProgressListener() {
            @Override
            public void onProgress(VoiceAligningView.RulingModel rulingModel) {
                offset = rulingModel.getTime();
                scrollToOffset(rulingModel.getX());
                setTextTime(rulingModel.getTime());
            }
        });

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, from 0 one press gives -10, which becomes the ruler's new progress.
                offset -= 10;
                aligningView.setProgress(offset);
            }
        });

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                offset += 10;
                aligningView.setProgress(offset);
            }
        });

    }

    /**
     * Scrolling to -x shifts the content right by x pixels. Before layout the width is 0, so the
     * scroll is posted to run after the view has been measured.
     */
    public final void scrollToOffset(final int x) {
        if (scrollLayout.getWidth() != 0) {
            scrollLayout.scrollTo(-x, getScrollY());
        } else {
            scrollLayout.post(new Runnable() {
                @Override
                public void run() {
                    scrollLayout.scrollTo(-x, getScrollY());
                }
            });
        }
    }

    private void setTextTime(int time) {
        // While recording, neither the engine nor the bean is updated; only a notice is shown.
        if (recording) {
            timeText.setText("录制中不能调节");
        } else {
            if (audioEngine != null) {
                audioEngine.setVoiceAligningTime(time);
            }

            String times;
            // For example, -30 is shown as the vocal 30 ms earlier, 30 as 30 ms later, and 0 as
            // plain 0ms.
            if (time < 0) {
                times = "人声提前" + Math.abs(time) + "ms";
            } else if (time > 0) {
                times = "人声延后" + Math.abs(time) + "ms";
            } else {
                times = 0 + "ms";
            }

            timeText.setText(times);
            // harmonyBean must already be set by bindViewModel whenever the ruler reports progress
            // outside recording.
            harmonyBean.setVoiceAligningTime(time);
        }
    }

    public void bindViewModel(Fragment owner, @NonNull RecordingViewModel viewModel, HarmonyBean harmonyBean) {
        audioEngine = viewModel.getAudioEngine();

        this.harmonyBean = harmonyBean;
        // offset starts from the engine's value, while the ruler is set from the bean's value once
        // its queued post runs.
        offset = audioEngine.getVoiceAligningTime();
        aligningView.post(new Runnable() {
            @Override
            public void run() {
                aligningView.setProgress(RecordingVoiceAligningView.this.harmonyBean.getVoiceAligningTime());
            }
        });

        viewModel.isPrepared.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean prepared) {
                // A true value both marks recording, which blocks setTextTime updates, and
                // disables the controls; setEnabled receives the negated flag.
                recording = prepared;
                setEnabled(!prepared);
            }
        });
    }

    @Override
    public void setEnabled(boolean isPrepared) {
        // The argument means enabled: true turns on the buttons and ruler scrolling at full
        // opacity, and false turns them off and dims the whole view to half.
        if (isPrepared) {
            minusButton.setEnabled(true);
            plusButton.setEnabled(true);
            aligningView.setIsScroll(true);
            setAlpha(1f);
        } else {
            minusButton.setEnabled(false);
            plusButton.setEnabled(false);
            aligningView.setIsScroll(false);
            setAlpha(0.5f);
        }
    }
}
