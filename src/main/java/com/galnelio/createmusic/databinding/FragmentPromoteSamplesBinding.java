package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_promote_samples.xml file. */
public final class FragmentPromoteSamplesBinding implements ViewBinding {
    /**
     * The one child kept from this layout, held apart from the ConstraintLayout root.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores both views as passed, with no lookup or check.
     */
    @SuppressWarnings("unused")
    public FragmentPromoteSamplesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
