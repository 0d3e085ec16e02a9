package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and its text view. The root is what getRoot hands out.
 */
public final class ViewAiFlawsAddedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView textView;

    public ViewAiFlawsAddedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView root,
            @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        // Returns the same LinearLayout passed in as rootView, never a new view.
        return root;
    }
}
