package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_ai_music_recharge_detail.xml file. */
public final class FragmentAiMusicRechargeDetailBinding implements ViewBinding {
    /**
     * The list view kept by this binding; it sits under the LinearLayout root.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Both views come from the caller; the constructor only stores the references.
     */
    @SuppressWarnings("unused")
    public FragmentAiMusicRechargeDetailBinding(@NonNull LinearLayout rootView,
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
