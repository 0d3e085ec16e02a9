package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The root text view is the whole layout; the second text view passed in is not stored.
 */
public final class ItemLyricLanguageBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootText;

    public ItemLyricLanguageBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
        this.rootText = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootText;
    }
}
