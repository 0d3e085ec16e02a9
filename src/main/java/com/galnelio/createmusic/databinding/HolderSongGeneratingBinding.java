package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for a song-generating item whose only field is the ConstraintLayout root.
 */
public final class HolderSongGeneratingBinding implements ViewBinding {
    /**
     * The only view this binding keeps; getRoot hands it out.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the cover, play icon, progress bar, three text views and ivPlay, but stores none of
     * them, so callers must find those views through rootView.
     */
    public HolderSongGeneratingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView playIcon,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView statusText,
            @NonNull CommonPlaySolidView ivPlay) {
        // Only the root is assigned; each other argument is dropped when the constructor returns.
        this.rootView = rootView;
    }

    /**
     * Gives the ConstraintLayout as a plain View for a holder to attach.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
