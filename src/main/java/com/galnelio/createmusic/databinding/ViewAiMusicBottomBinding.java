package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a root LinearLayout with one text view.
 */
public final class ViewAiMusicBottomBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView textView;

    public ViewAiMusicBottomBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        // Returns the layout given as rootView.
        return root;
    }
}
