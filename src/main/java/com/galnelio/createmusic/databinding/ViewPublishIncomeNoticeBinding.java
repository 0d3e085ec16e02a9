package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing a TextSwitcher, so name changes go through the switcher rather than a plain
 * text view.
 */
public final class ViewPublishIncomeNoticeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextSwitcher nickName;

    public ViewPublishIncomeNoticeBinding(@NonNull LinearLayout root, @NonNull TextSwitcher nickName) {
        this.root = root;
        this.nickName = nickName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed at construction.
        return root;
    }

}
