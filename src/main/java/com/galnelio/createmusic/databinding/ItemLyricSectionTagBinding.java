package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the LinearLayout root is kept; the two text views passed in are not stored.
 */
public final class ItemLyricSectionTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemLyricSectionTagBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
