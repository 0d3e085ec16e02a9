package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root layout. getRoot returns the rootView argument.
 */
public final class ViewAiMusicDetailLyricLineBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ViewAiMusicDetailLyricLineBinding(@NonNull LinearLayout rootView,
                                             @NonNull AppCompatImageView imageView,
                                             @NonNull AppCompatTextView textView) {
        this.root = rootView;
    }

    @Override
    public @NonNull
    View getRoot() {
        return root;
    }
}
