/*
 * Pairs a LinearLayout root with a RecyclerView. No inflate or bind is declared, so callers build
 * it from views they already hold, and getRoot returns the root given.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_chorus_user_list.xml file. */
public final class FragmentChorusUserListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Stores both views as passed; nothing checks that recyclerView lies inside rootView.
     */
    @SuppressWarnings("unused")
    public FragmentChorusUserListBinding(@NonNull LinearLayout rootView,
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
