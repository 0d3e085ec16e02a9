/*
 * Holds two TextViews passed to the constructor, and the first, textPrimary, is also the view
 * returned by getRoot. No inflate or bind exists, so callers must build the binding from views
 * they already have.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageAdapterContentSystemBinding implements ViewBinding {
    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TextView textSecondary;

    public MessageAdapterContentSystemBinding(@NonNull TextView textView, @NonNull TextView secondaryText) {
        this.textPrimary = textView;
        this.textSecondary = secondaryText;
    }

    @Override
    public View getRoot() {
        return this.textPrimary;
    }
}
