package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself an AppCompatImageView, with no children.
 */
public final class ViewMyWorkDetailPromoteGuideBinding implements ViewBinding {
    @NonNull public final AppCompatImageView rootView;

    public ViewMyWorkDetailPromoteGuideBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the image view, which is the whole layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
