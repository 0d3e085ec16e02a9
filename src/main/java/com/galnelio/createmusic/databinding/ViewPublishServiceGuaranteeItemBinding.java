package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one guarantee row; only the root is kept, so the icon, title and content views are
 * reached through it.
 */
public final class ViewPublishServiceGuaranteeItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ViewPublishServiceGuaranteeItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView itemIcon, @NonNull TextView itemTitle, @NonNull TextView itemContent) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given at construction.
        return root;
    }

}
