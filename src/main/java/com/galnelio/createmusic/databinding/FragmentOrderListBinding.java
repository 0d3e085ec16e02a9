package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_order_list.xml file. */
public final class FragmentOrderListBinding implements ViewBinding {
    /**
     * Outer container for the layout; the list below is kept as a separate field.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RefreshRecyclerView recyclerView;

    /**
     * Stores the caller's views unchanged; nothing is looked up here.
     */
    @SuppressWarnings("unused")
    public FragmentOrderListBinding(@NonNull FrameLayout rootView,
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
