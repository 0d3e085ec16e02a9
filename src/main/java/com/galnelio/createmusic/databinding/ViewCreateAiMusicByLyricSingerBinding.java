package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root LinearLayout. getRoot returns it.
 */
public final class ViewCreateAiMusicByLyricSingerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ViewCreateAiMusicByLyricSingerBinding(@NonNull LinearLayout rootView,
                                                 @NonNull RecyclerView recyclerView) {
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
