package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only stored view is the root ConstraintLayout.
 */
public final class ViewAiMusicDetailDistributionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;


    public ViewAiMusicDetailDistributionBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppCompatTextView textView) {
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
