/*
 * Accompaniment controls for the recording sound console: a volume bar, a segmented pitch picker
 * and a mute toggle. The views and listeners are set up in the constructor, but every listener
 * uses viewModel, which is assigned only in bindData, so bindData must be called before the user
 * interacts. Each control sends its value to the audio engine for live playback and to the work
 * project as a stored setting. bindData copies the project's pitch, volume and mute state back
 * into the controls.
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

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.dialog.RecordingSoundConsoleDialog;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;
import com.galnelio.createmusic.weight.CTMSeekBar;
import com.galnelio.createmusic.weight.CTMSegmentSeekbarLayout;

import java.util.Arrays;

/**
 * 录制的伴奏音音量、伴奏音音调视图
 */
public class RecordingSoundConsoleAccompanyView extends FrameLayout {
    public CTMSegmentSeekbarLayout pitchLayout;
    public CTMSeekBar volumeSeekBar;
    public AppCompatImageView muteButton;
    public RecordingViewModel viewModel;
    /**
     * The labels also serve as the pitch values: position 5 is "0", and selecting a position
     * parses its label into an int.
     */
    public final String[] pitchLabels = new String[]{"-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5"};

    public RecordingSoundConsoleAccompanyView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingSoundConsoleAccompanyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingSoundConsoleAccompanyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recording_sound_console_accompany_view, this);
        initVolumeSeekBar(view);
        initPitchLayout(view);
        initMuteButton(view);
    }

    public final void initVolumeSeekBar(View view) {
        volumeSeekBar = view.findViewById(R.id.recording_sound_console_accompany_volume_seek_bar);
        volumeSeekBar.setOnCTMSeekBarChangerListener(new CTMSeekBar.OnCTMSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Maps progress to a fraction; for example, 75 becomes 0.75 for both the engine
                // and the project.
                viewModel.getAudioEngine().setMusicVolume(progress / 100f);
                viewModel.getWorkProject().setAccompanyVolume(progress / 100f);
            }

            @Override
            public void onStopTrackingTouch() {
                // Stores the bar's final value again when the drag ends.
                viewModel.getWorkProject().setAccompanyVolume(volumeSeekBar.getProgress() / 100f);
            }
        });
    }

    public final void initPitchLayout(View view) {
        pitchLayout = view.findViewById(R.id.recording_sound_console_accompany_pitch);
        pitchLayout.setOnSelectListener(new CTMSegmentSeekbarLayout.OnSelectListener() {
            @Override
            public void onStartSelect() {
                // Called when a selection gesture begins, before any onSelect, so the engine can
                // get ready for a pitch change.
                viewModel.getAudioEngine().prepareMusicPitchChange();
            }

            @Override
            public void onSelect(int position) {
                // Example: position 7 has label "2", so pitch 2 goes to the engine and the
                // project.
                int pitch = Integer.valueOf(pitchLabels[position]);
                viewModel.getAudioEngine().setMusicPitch(pitch);
                viewModel.getWorkProject().setPitch(pitch);
            }
        });
    }

    public final void initMuteButton(View view) {
        muteButton = view.findViewById(R.id.recording_sound_console_accompany_iv2);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state records mute, and each click flips it along with the
                // project flag, the icon and the volume bar.
                if (muteButton.isSelected()) {
                    viewModel.getWorkProject().setAccompanyMute(false);
                    muteButton.setSelected(false);
                    muteButton.setImageResource(R.mipmap.edit_voice_console_voice_no);
                    setSeekbarVoiceVolumeEnable(true);
                } else {
                    viewModel.getWorkProject().setAccompanyMute(true);
                    muteButton.setSelected(true);
                    muteButton.setImageResource(R.mipmap.edit_voice_console_voice_off);
                    setSeekbarVoiceVolumeEnable(false);
                }
            }
        });
    }

    public void bindData(RecordingSoundConsoleDialog vip, RecordingViewModel vm) {
        this.viewModel = vm;
        // Defaults to the "0" position when the project's pitch matches no label.
        int index = 5;
        for (int i = 0; i < pitchLabels.length; i++) {
            if (Integer.valueOf(pitchLabels[i]) == this.viewModel.getWorkProject().getPitch()) {
                index = i;
            }
        }
        pitchLayout.setData(Arrays.asList(pitchLabels), index);

        // Converts the stored fraction to bar progress, truncating; for example, 0.755 becomes 75.
        int volume = (int) (this.viewModel.getWorkProject().getAccompanyVolume() * 100);
        volumeSeekBar.setProgress(volume);

        // setSeekbarVoiceVolumeEnable also mutes or unmutes the engine track, so binding applies
        // the stored mute state to playback as well as to the UI.
        if (this.viewModel.getWorkProject().isAccompanyMute()) {
            muteButton.setSelected(true);
            muteButton.setImageResource(R.mipmap.edit_voice_console_voice_off);
            setSeekbarVoiceVolumeEnable(false);
        } else {
            muteButton.setSelected(false);
            muteButton.setImageResource(R.mipmap.edit_voice_console_voice_no);
            setSeekbarVoiceVolumeEnable(true);
        }
    }

    /**
     * One flag both enables the volume bar and unmutes the engine track, or disables it, mutes the
     * track and dims the bar to half alpha.
     */
    private void setSeekbarVoiceVolumeEnable(boolean isVolumeBar) {
        volumeSeekBar.setEnabled(isVolumeBar);
        viewModel.getAudioEngine().muteCurrentMusicTrack(!isVolumeBar);
        if (isVolumeBar) {
            volumeSeekBar.setAlpha(1);
        } else {
            volumeSeekBar.setAlpha(0.5f);
        }
    }
}
