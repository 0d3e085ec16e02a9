/*
 * Holds a ConstraintLayout root and its title text view, both supplied by the caller because the
 * class has no inflate or bind methods of its own. getRoot returns that root, and title gives
 * direct access to the text view.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPresentsTitleBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView title;

    public ViewPresentsTitleBarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
