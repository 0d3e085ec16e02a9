/*
 * Holds a ConstraintLayout root and a LinearLayout contentLayout passed in by the caller; there is
 * no inflate or bind, so instances come only from the constructor.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewAiMusicInspirationHintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    public ViewAiMusicInspirationHintBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout topRow
    ) {
        // contentLayout is kept apart from root, so getRoot never returns it.
        this.root = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
