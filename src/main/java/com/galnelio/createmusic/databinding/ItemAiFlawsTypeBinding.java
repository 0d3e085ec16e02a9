/*
 * Binds the item_ai_flaws_type layout, whose root is a single AppCompatTextView. Both inflate
 * overloads go through bind, which casts the root and stores it in textPrimary and in
 * textSecondary, so both fields refer to one view. getRoot returns that same view.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemAiFlawsTypeBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView textPrimary;

    @NonNull
    public final AppCompatTextView textSecondary;

    /**
     * rootView becomes textPrimary, which getRoot also returns; secondaryText only fills
     * textSecondary.
     */
    public ItemAiFlawsTypeBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView secondaryText) {
        this.textPrimary = rootView;
        this.textSecondary = secondaryText;
    }

    @Override
    public View getRoot() {
        return this.textPrimary;
    }

    @NonNull
    public static ItemAiFlawsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiFlawsTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params; the view is attached by hand
        // below. If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_ai_flaws_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiFlawsTypeBinding bind(@NonNull View rootView) {
        // A root that is not an AppCompatTextView throws ClassCastException here.
        return new ItemAiFlawsTypeBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
