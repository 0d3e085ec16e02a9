package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing a single text view inside a LinearLayout root.
 */
public final class ViewOrderDetailDigitalMvBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView uiText;

    public ViewOrderDetailDigitalMvBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView uiText) {
        this.root = root;
        this.uiText = uiText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed at construction.
        return root;
    }

}
