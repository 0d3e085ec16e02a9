package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing one text view inside a ConstraintLayout root.
 */
public final class ViewPersonalDraftBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView uiText;

    public ViewPersonalDraftBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView uiText) {
        this.root = root;
        this.uiText = uiText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout passed at construction.
        return root;
    }

}
