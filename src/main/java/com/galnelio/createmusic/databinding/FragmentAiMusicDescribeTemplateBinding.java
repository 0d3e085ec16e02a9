package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_ai_music_describe_template.xml file. */
public final class FragmentAiMusicDescribeTemplateBinding implements ViewBinding {
    /**
     * Held separately from the root; this layout's list is a child of the LinearLayout root.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Callers must pass non-null views; no checks are done here, only assignment.
     */
    @SuppressWarnings("unused")
    public FragmentAiMusicDescribeTemplateBinding(@NonNull LinearLayout rootView, 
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
