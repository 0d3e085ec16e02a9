package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with a RecyclerView, productList.
 */
public final class ViewCustomMusicProductsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final RecyclerView productList;

    /**
     * Keeps the given references; setting an adapter or layout manager on productList is left to
     * the caller.
     */
    public ViewCustomMusicProductsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView productList) {
        this.rootView = rootView;
        this.productList = productList;
    }

    /**
     * Returns the stored LinearLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
