package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_my_accompany.xml file. */
public final class FragmentMyAccompanyBinding implements ViewBinding {
    /**
     * The only view kept; no child of this layout is exposed.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Stores the root as given; nothing is looked up or checked here.
     */
    @SuppressWarnings("unused")
    public FragmentMyAccompanyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
