package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_lyric_ai_create_hint_rhyme.xml file. */
public final class FragmentLyricAiCreateHintRhymeBinding implements ViewBinding {
    /**
     * Root container for this layout; the list is held separately below.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the caller's views without checking them; no lookup happens here.
     */
    @SuppressWarnings("unused")
    public FragmentLyricAiCreateHintRhymeBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
