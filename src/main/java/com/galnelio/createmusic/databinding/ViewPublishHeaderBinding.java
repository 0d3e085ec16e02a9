package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose headerContent LinearLayout sits inside a ConstraintLayout root.
 */
public final class ViewPublishHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout headerContent;

    public ViewPublishHeaderBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout headerContent) {
        this.root = root;
        this.headerContent = headerContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer ConstraintLayout, not headerContent.
        return root;
    }

}
