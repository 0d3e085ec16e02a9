package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the ConstraintLayout root is kept; the other constructor arguments are not stored in any
 * field.
 */
public final class ItemCustomMusicScoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemCustomMusicScoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
