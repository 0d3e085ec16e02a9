package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Of the four views passed in, only the root and the one passed as textView are kept as fields.
 */
public final class ViewCreateAiMusicBottomBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView textView;

    public ViewCreateAiMusicBottomBinding(@NonNull LinearLayout rootView,
                                          @NonNull AppCompatImageView imageView,
                                          @NonNull AppCompatTextView titleView,
                                          @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
