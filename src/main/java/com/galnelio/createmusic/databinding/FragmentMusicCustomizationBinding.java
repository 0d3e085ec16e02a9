package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_music_customization.xml file. */
public final class FragmentMusicCustomizationBinding implements ViewBinding {
    /**
     * Outer container for the layout; linearLayout is the one child kept here.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Both views are stored as given, with no lookup or check.
     */
    @SuppressWarnings("unused")
    public FragmentMusicCustomizationBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
