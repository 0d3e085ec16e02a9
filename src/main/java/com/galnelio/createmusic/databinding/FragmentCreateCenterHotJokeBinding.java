package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_create_center_hot_joke.xml file. */
public final class FragmentCreateCenterHotJokeBinding implements ViewBinding {
    /**
     * The root here is itself a refreshing list, so it can equal recyclerView.
     */
    @NonNull
    public final RefreshRecyclerView rootView;

    @NonNull
    public final RefreshRecyclerView recyclerView;

    /**
     * Stores both references unchanged; the same view may be passed twice.
     */
    @SuppressWarnings("unused")
    public FragmentCreateCenterHotJokeBinding(@NonNull RefreshRecyclerView rootView,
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
