/*
 * Controls ear-return monitoring: a toggle turns the engine's ear return on or off, and a seek bar
 * sets its volume. Both settings persist in CTMPreference under key_headset_status (default true)
 * and key_headset_volume (default 80). bindViewModel applies the stored on/off flag to the engine
 * and then observes isPaused. When isPaused is true, the toggle is usable and mirrors the stored
 * flag. When it is false, the toggle and volume bar are disabled and dimmed, with a no-headset
 * message. Throughout, the toggle's selected state means ear return is off.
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
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.dialog.RecordingSoundConsoleDialog;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.weight.CTMSeekBar;

/**
 * 功能描述：耳返控制视图
 */
public class RecordingSoundHeadsetView extends FrameLayout {

    public CTMSeekBar volumeSeekBar;
    public AppCompatImageView toggleButton;
    public AppCompatTextView statusText;
    public RecordingViewModel viewModel;

    public RecordingSoundHeadsetView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingSoundHeadsetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingSoundHeadsetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_recording_sound_headset, this);
        statusText = view.findViewById(R.id.headset_status_text);
        initVolumeSeekBar(view);
        initToggleButton(view);
    }

    /**
     * 初始化音量SeekBar
     */
    public final void initVolumeSeekBar(View view) {
        volumeSeekBar = view.findViewById(R.id.headset_volume_seek_bar);
        // The stored volume is a progress value that the listener below divides by 100, so the
        // default of 80 corresponds to an engine volume of 0.8.
        volumeSeekBar.setProgress(CTMPreference.getInt("key_headset_volume",80));
        volumeSeekBar.setOnCTMSeekBarChangerListener(new CTMSeekBar.OnCTMSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int i) {
                // Before bindViewModel, dragging only moves the bar. After binding, progress is
                // mapped to a 0–1 volume, so 50 becomes 0.5.
                if (viewModel != null) {
                    viewModel.getAudioEngine().setHeadsetVolume(i / 100f);
                }
            }

            @Override
            public void onStopTrackingTouch() {
                // The volume is written to preferences only when the drag ends, not on every
                // progress step.
                CTMPreference.putInt("key_headset_volume", volumeSeekBar.getProgress());
            }
        });
    }

    /**
     * 初始化切换按钮
     */
    public final void initToggleButton(View view) {
        toggleButton = view.findViewById(R.id.headset_toggle_button);
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means ear return is currently off, so a press on a selected button
                // turns it on, and the reverse. The preference is written immediately, so the
                // isPaused observer and later binds read the new state. viewModel must be bound
                // before a press.
                boolean isSelected = toggleButton.isSelected();
                if (isSelected) {
                    toggleButton.setSelected(false);
                    toggleButton.setImageResource(R.drawable.selector_btn_waiting_play_return);
                    statusText.setText("(耳返效果不同于播放效果)");
                    viewModel.getAudioEngine().setEarReturnEnabled(true);
                    CTMPreference.putBoolean("key_headset_status", true);
                    setSeekbarHeadsetVolumeEnable(true);
                } else {
                    toggleButton.setSelected(true);
                    toggleButton.setImageResource(R.drawable.selector_btn_waiting_not_play_return);
                    statusText.setText("(耳机中不会听到自己的声音)");
                    viewModel.getAudioEngine().setEarReturnEnabled(false);
                    CTMPreference.putBoolean("key_headset_status", false);
                    setSeekbarHeadsetVolumeEnable(false);
                }
            }
        });
    }

    /**
     * 设置 seekbar是否可点击
     */
    private void setSeekbarHeadsetVolumeEnable(boolean b) {
        // Disabling also dims the bar to half opacity, matching the dimmed toggle.
        volumeSeekBar.setEnabled(b);
        volumeSeekBar.setAlpha(b ? 1.0f : 0.5f);
    }

    public void bindViewModel(RecordingSoundConsoleDialog owner, RecordingViewModel model) {
        this.viewModel = model;

        // Binding syncs only the toggle look and the engine with the stored flag; the volume bar's
        // enabled state is set later, by the isPaused observer.
        boolean isOpen = CTMPreference.getBoolean("key_headset_status", true);
        if (isOpen) {
            toggleButton.setSelected(false);
            toggleButton.setImageResource(R.drawable.selector_btn_waiting_play_return);
            statusText.setText("(耳返效果不同于播放效果)");
            if (viewModel != null) {
                viewModel.getAudioEngine().setEarReturnEnabled(true);
            }
        } else {
            toggleButton.setSelected(true);
            toggleButton.setImageResource(R.drawable.selector_btn_waiting_not_play_return);
            statusText.setText("(耳机中不会听到自己的声音)");
            if (viewModel != null) {
                viewModel.getAudioEngine().setEarReturnEnabled(false);
            }
        }
        this.viewModel.isPaused.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPaused) {
                new StringBuilder().append(viewModel.getAudioEngine().getEarReturnState()).append(":bbbbbbbb");

                // On true, the stored flag decides the toggle's look and whether volume can be
                // changed. The engine is not called here; it keeps whatever the toggle or bind
                // last set.
                if (isPaused) {
                    //当前连接了
                    toggleButton.setAlpha(1.0f);
                    toggleButton.setEnabled(true);
                    boolean headIsOpen = CTMPreference.getBoolean("key_headset_status", true);
                    if (headIsOpen) {
                        toggleButton.setSelected(false);
                        toggleButton.setImageResource(R.drawable.selector_btn_waiting_play_return);
                        statusText.setText("(耳返效果不同于播放效果)");
                        setSeekbarHeadsetVolumeEnable(true);
                    } else {
                        toggleButton.setSelected(true);
                        toggleButton.setImageResource(R.drawable.selector_btn_waiting_not_play_return);
                        statusText.setText("(耳机中不会听到自己的声音)");
                        setSeekbarHeadsetVolumeEnable(false);
                    }
                } else {
                    // On false, the controls are locked and shown as off without touching the
                    // stored preference, so the earlier choice comes back when isPaused turns true
                    // again.
                    statusText.setText("(没有检测到耳机，无法开启)");
                    toggleButton.setSelected(true);
                    toggleButton.setImageResource(R.drawable.selector_btn_waiting_not_play_return);
                    toggleButton.setAlpha(0.5f);
                    toggleButton.setEnabled(false);
                    setSeekbarHeadsetVolumeEnable(false);
                }
            }
        });

    }
}
