package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an empty state exposing one text view inside a LinearLayout root.
 */
public final class ViewWithdrawalEmptyBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView uiText;

    public ViewWithdrawalEmptyBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView uiText) {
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
