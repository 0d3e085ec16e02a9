package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_diy_music_select_singer_list.xml file. */
public final class FragmentDiyMusicSelectSingerListBinding implements ViewBinding {
    /**
     * The root is a refreshing list and may be the same view as recyclerView.
     */
    @NonNull
    public final RefreshRecyclerView rootView;

    @NonNull
    public final RefreshRecyclerView recyclerView;

    /**
     * Stores the caller's views unchanged; one view may fill both parameters.
     */
    @SuppressWarnings("unused")
    public FragmentDiyMusicSelectSingerListBinding(@NonNull RefreshRecyclerView rootView,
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
