package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_ai_music_history.xml file. */
public final class FragmentAiMusicHistoryBinding implements ViewBinding {
    /**
     * The list view inside this layout; the root is a separate LinearLayout.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Callers supply both views; the binding stores them without checking or copying.
     */
    @SuppressWarnings("unused")
    public FragmentAiMusicHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull RefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
