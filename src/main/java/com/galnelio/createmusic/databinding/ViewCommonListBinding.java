package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * Here the root and the list may be the same RefreshRecyclerView, since both have that type. Each
 * field holds its own constructor argument.
 */
public final class ViewCommonListBinding implements ViewBinding {

    @NonNull
    public final RefreshRecyclerView root;

    @NonNull
    public final RefreshRecyclerView listView;

    public ViewCommonListBinding(@NonNull RefreshRecyclerView rootView,
                                 @NonNull RefreshRecyclerView listView) {
        this.root = rootView;
        this.listView = listView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
