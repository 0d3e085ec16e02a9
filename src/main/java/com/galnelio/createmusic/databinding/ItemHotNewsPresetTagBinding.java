package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is the primary text view itself, so textPrimary and getRoot() always
 * refer to the same view.
 */
public final class ItemHotNewsPresetTagBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView textPrimary;

    @NonNull
    public final AppCompatTextView textSecondary;

    public ItemHotNewsPresetTagBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView secondaryText) {
        this.textPrimary = rootView;
        this.textSecondary = secondaryText;
    }

    @Override
    public View getRoot() {
        return this.textPrimary;
    }
}
