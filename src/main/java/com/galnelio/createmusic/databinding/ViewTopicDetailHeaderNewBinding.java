package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing the type text view inside a LinearLayout root.
 */
public final class ViewTopicDetailHeaderNewBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView type;

    public ViewTopicDetailHeaderNewBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView type) {
        this.root = root;
        this.type = type;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed at construction.
        return root;
    }

}
