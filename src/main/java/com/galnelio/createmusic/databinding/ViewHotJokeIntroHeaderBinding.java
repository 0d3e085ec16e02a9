package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that holds only its ConstraintLayout root, with no child views exposed as fields.
 */
public final class ViewHotJokeIntroHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ViewHotJokeIntroHeaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the stored root, which is the only view this binding exposes.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
