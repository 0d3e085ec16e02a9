/*
 * Shows a choice of two voices and stores it in isLowerRange of the DrawMusicViewModel scoped to
 * the activity, male as false and female as true. Any code in the same activity that gets
 * DrawMusicViewModel from an activity-scoped ViewModelProvider gets this same instance, so it sees
 * the value as soon as a choice is made.
 */
package com.galnelio.createmusic.song.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;

/**
 * Asked once when a new melody is started: the singing voice sets the pitch range the melody is
 * generated in (male G2–G4, female E3–E5; see DrawMusicViewModel.generateMelody2).
 */
public class DrawMusicSelectGenderDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_draw_music_select_gender, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back and outside taps are ignored, so the dialog closes only through one of the two
        // choices.
        setCancelable(false);
        DrawMusicViewModel viewModel = new ViewModelProvider(requireActivity()).get(DrawMusicViewModel.class);
        view.findViewById(R.id.tv_male).setOnClickListener(v -> {
            viewModel.isLowerRange.setValue(false);
            // Allows the dismissal even after the activity state has been saved.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_female).setOnClickListener(v -> {
            viewModel.isLowerRange.setValue(true);
            dismissAllowingStateLoss();
        });
    }
}
