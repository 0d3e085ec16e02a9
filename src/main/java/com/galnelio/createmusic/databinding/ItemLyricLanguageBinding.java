/*
 * Binds the item_lyric_language layout, whose root is a single AppCompatTextView. inflate creates
 * it and bind casts it. getRoot returns it with its own type, so callers need no cast.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.R;

public final class ItemLyricLanguageBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootText;

    public ItemLyricLanguageBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
        this.rootText = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return this.rootText;
    }

    @NonNull
    public static ItemLyricLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLyricLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, addView below needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_lyric_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLyricLanguageBinding bind(@NonNull View rootView) {
        // Null is rejected with a message naming rootView before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type throws ClassCastException.
        return new ItemLyricLanguageBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
