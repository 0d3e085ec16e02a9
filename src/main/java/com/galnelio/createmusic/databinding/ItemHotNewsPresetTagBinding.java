/*
 * Binds the item_hot_news_preset_tag layout, whose root is an AppCompatTextView. inflate creates
 * it and bind wraps it; getRoot returns that same view.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemHotNewsPresetTagBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView textPrimary;

    @NonNull
    public final AppCompatTextView textSecondary;

    /**
     * rootView goes to textPrimary, which is also what getRoot returns.
     */
    public ItemHotNewsPresetTagBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView secondaryText) {
        this.textPrimary = rootView;
        this.textSecondary = secondaryText;
    }

    @Override
    public View getRoot() {
        return this.textPrimary;
    }

    @NonNull
    public static ItemHotNewsPresetTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotNewsPresetTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource class is named in full here because R is not imported. The parent lends
        // layout params only, and attaching with a null parent throws at addView.
        View root = inflater.inflate(com.galnelio.createmusic.R.layout.item_hot_news_preset_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The layout is a single text view: the tag's title (both fields name it). */
    @NonNull
    public static ItemHotNewsPresetTagBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with the message "rootView" before any
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another view type throws ClassCastException.
        AppCompatTextView text = (AppCompatTextView) rootView;
        return new ItemHotNewsPresetTagBinding(text, text);
    }
}
