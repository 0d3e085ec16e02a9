package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and the content layout, both ConstraintLayouts, as separate fields.
 */
public final class ViewCreatingGuideAccompanyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    public ViewCreatingGuideAccompanyBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout contentLayout) {
        this.root = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
