package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the LinearLayout root and the divider view; the two text views passed in are not stored.
 */
public final class ItemEarningsPlatformBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rootView;

    public ItemEarningsPlatformBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
