package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one result row; only the root layout is kept as a field, so the cover, title and
 * info views are reached through the root.
 */
public final class ViewOrderCustomSunoResultItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ViewOrderCustomSunoResultItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView itemCover, @NonNull AppCompatTextView itemTitle, @NonNull AppCompatTextView itemInfo) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The same ConstraintLayout that was passed to the constructor.
        return root;
    }

}
