/*
 * Bottom sheet with two volume sliders and a horizontal instrument picker, all acting on the
 * DrawMusicViewModel shared with the activity. While a slider is dragged, its value goes straight
 * to the live player or MIDI driver; the value is written to preferences only when the finger
 * lifts. The instrument list is observed first and then requested, and an adapter is built from
 * each emission only while a MIDI controller exists.
 */
package com.galnelio.createmusic.song.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseBottomDialogFragment;
import com.galnelio.createmusic.song.adapter.DrawMusicSoundConsoleAdapter;
import com.galnelio.createmusic.song.model.InstrumentModel;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMPreference;

import java.util.List;

/**
 * Sound console of the composer: accompaniment and melody volume (kept in the preferences that
 * the player and MIDI controller read) and the melody instrument.
 */
public class DrawMusicSoundConsoleDialogFragment extends BaseBottomDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_draw_music_sound_console, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DrawMusicViewModel viewModel = new ViewModelProvider(requireActivity()).get(DrawMusicViewModel.class);

        SeekBar accompanyVolume = view.findViewById(R.id.seek_bar_accompany_volume);
        // Starts at the saved value, or 80 when none is stored; the listener is set only
        // afterwards, so this does not reach the player.
        accompanyVolume.setProgress(CTMPreference.getInt2("key_song_accompany_volume", 80));
        accompanyVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the player; with no playerHelper the drag just moves the
                // slider, and the value is still saved on release.
                if (fromUser && viewModel.playerHelper != null) {
                    // Progress is divided by 100, so 80 becomes a volume of 0.8f.
                    viewModel.playerHelper.audioPlayer.volume = progress / 100f;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CTMPreference.putInt2("key_song_accompany_volume", seekBar.getProgress());
            }
        });

        SeekBar melodyVolume = view.findViewById(R.id.seek_bar_melody_volume);
        melodyVolume.setProgress(CTMPreference.getInt2("key_midi_volume", 80));
        melodyVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && viewModel.midiController != null) {
                    // Unlike the accompaniment, the raw progress is used as the velocity with no
                    // scaling.
                    viewModel.midiController.midiDriver.velocity = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved before the controller check, so the value is kept even when no MIDI
                // controller exists.
                CTMPreference.putInt2("key_midi_volume", seekBar.getProgress());
                if (viewModel.midiController != null) {
                    // Sounds a short note at the new velocity.
                    viewModel.midiController.setMidiVolume(seekBar.getProgress());
                }
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        viewModel.instrumentList.observe(getViewLifecycleOwner(), list -> {
            // Without a controller no adapter is set, and the picker stays empty until an emission
            // arrives while a controller exists.
            if (viewModel.midiController != null) {
                recyclerView.setAdapter(new DrawMusicSoundConsoleAdapter((List<InstrumentModel>) list, viewModel));
            }
        });
        // Requested after observe, so the loaded list reaches the observer above; that observer
        // follows the view lifecycle and stops when the sheet's view is destroyed.
        viewModel.loadInstrumentList();
    }
}
