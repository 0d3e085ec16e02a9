package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * Holds the root layout and its refreshable list, both set once in the constructor.
 */
public final class ActivityAiMusicSingerSelectLyricBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final RefreshRecyclerView refreshRecyclerView;

    public ActivityAiMusicSingerSelectLyricBinding(LinearLayout linearLayout, RefreshRecyclerView refreshRecyclerView) {
        this.rootView = linearLayout;
        this.refreshRecyclerView = refreshRecyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
