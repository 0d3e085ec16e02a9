package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the FrameLayout root is kept; the image and text views passed in are not stored.
 */
public final class PopupAiMusicWeightHelpBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public PopupAiMusicWeightHelpBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
