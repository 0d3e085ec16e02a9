package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that holds only its ConstraintLayout root.
 */
public final class ViewNewUserGuide1Binding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ViewNewUserGuide1Binding(@NonNull ConstraintLayout rootView) {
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
