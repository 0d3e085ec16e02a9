/*
 * Holds a RelativeLayout root in a mutable public field and returns it from getRoot; with no
 * constructor or bind, it is null until assigned.
 */
package com.galnelio.createmusic.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_refresh_recycleview}.
 */
public final class ViewRefreshRecycleviewBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
