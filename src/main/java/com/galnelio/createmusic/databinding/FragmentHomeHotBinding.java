package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_home_hot.xml file. */
public final class FragmentHomeHotBinding implements ViewBinding {
    /**
     * The list sits under a ConstraintLayout root rather than being the root.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores both views as passed; no lookup or check happens here.
     */
    @SuppressWarnings("unused")
    public FragmentHomeHotBinding(@NonNull ConstraintLayout rootView,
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
