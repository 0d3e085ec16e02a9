package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one platform row; only the root is kept, so the icon, loading bar, name, status,
 * time and retry views are reached through it.
 */
public final class ViewOrderPublishPlatformItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ViewOrderPublishPlatformItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView itemPlatformIcon, @NonNull ProgressBar itemPublishLoading, @NonNull AppCompatTextView itemPlatformName, @NonNull AppCompatTextView itemPublishStatus, @NonNull AppCompatTextView itemPublishTime, @NonNull AppCompatTextView itemRetryButton) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given at construction.
        return root;
    }

}
