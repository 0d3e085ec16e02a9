package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is the primary text view itself, so textPrimary and getRoot() always
 * refer to the same view.
 */
public final class ItemAiFlawsTypeBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView textPrimary;

    @NonNull
    public final AppCompatTextView textSecondary;

    public ItemAiFlawsTypeBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView secondaryText) {
        this.textPrimary = rootView;
        this.textSecondary = secondaryText;
    }

    @Override
    public View getRoot() {
        // The primary text view doubles as the layout root.
        return this.textPrimary;
    }
}
