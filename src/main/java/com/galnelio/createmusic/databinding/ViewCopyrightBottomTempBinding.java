package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root ConstraintLayout and its text view. getRoot returns the root.
 */
public final class ViewCopyrightBottomTempBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView textView;

    public ViewCopyrightBottomTempBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
