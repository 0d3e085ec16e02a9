package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_custom_describe_tags.xml file. */
public final class FragmentCustomDescribeTagsBinding implements ViewBinding {
    /**
     * A plain RecyclerView serves as the root, so it can be the same view as recyclerView.
     */
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both views are stored as given; one view may fill both roles.
     */
    @SuppressWarnings("unused")
    public FragmentCustomDescribeTagsBinding(@NonNull RecyclerView rootView,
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
