package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the FrameLayout root is kept; the two text views passed in are not stored in any field.
 */
public final class ItemCustomMusicServiceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ItemCustomMusicServiceBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
