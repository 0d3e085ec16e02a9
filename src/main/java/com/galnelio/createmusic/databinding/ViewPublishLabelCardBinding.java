package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a label card; only the root is kept, and the label view is reached through it.
 */
public final class ViewPublishLabelCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ViewPublishLabelCardBinding(@NonNull ConstraintLayout root, @NonNull TextView lable) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given at construction.
        return root;
    }

}
