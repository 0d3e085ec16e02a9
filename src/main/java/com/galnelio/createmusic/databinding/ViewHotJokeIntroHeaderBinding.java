/*
 * Binds view_hot_joke_intro_header by wrapping its root, which must be a ConstraintLayout. No
 * child views are looked up, so bind cannot fail on a missing id; it fails only with
 * ClassCastException when the root has another type. The inflate overloads create the root and
 * pass it to bind.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHotJokeIntroHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ViewHotJokeIntroHeaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHotJokeIntroHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHotJokeIntroHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_hot_joke_intro_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHotJokeIntroHeaderBinding bind(@NonNull View rootView) {
        return new ViewHotJokeIntroHeaderBinding((ConstraintLayout) rootView);
    }
}
