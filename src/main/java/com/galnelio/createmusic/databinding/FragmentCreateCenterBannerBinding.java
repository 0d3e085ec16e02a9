package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_create_center_banner.xml file. */
public final class FragmentCreateCenterBannerBinding implements ViewBinding {
    /**
     * Same view as recyclerView when the layout's root is the list itself.
     */
    @NonNull
    public final RefreshRecyclerView rootView;

    @NonNull
    public final RefreshRecyclerView recyclerView;

    /**
     * The caller may pass one view for both arguments; both are stored as given.
     */
    @SuppressWarnings("unused")
    public FragmentCreateCenterBannerBinding(@NonNull RefreshRecyclerView rootView,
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
