package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its ConstraintLayout root; the text view passed to the constructor is
 * not kept as a field.
 */
public final class ViewHeadPhotoFrameVipBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ViewHeadPhotoFrameVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView vipText) {
        this.rootView = rootView;
    }

    /**
     * Returns the stored root; any child view must be found through it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
