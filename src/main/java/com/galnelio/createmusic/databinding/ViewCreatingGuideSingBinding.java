package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a ConstraintLayout with a nested ConstraintLayout, contentLayout, kept for
 * direct access.
 */
public final class ViewCreatingGuideSingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout contentLayout;

    public ViewCreatingGuideSingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the same layout passed as rootView, so attaching getRoot() attaches contentLayout
     * with it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
