package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout. getRoot returns it.
 */
public final class ViewCommonAtUserBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public ViewCommonAtUserBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView recyclerView) {
        this.root = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
