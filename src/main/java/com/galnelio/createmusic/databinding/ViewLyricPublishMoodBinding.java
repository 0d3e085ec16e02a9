package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a RelativeLayout root with one AppCompatTextView, content.
 */
public final class ViewLyricPublishMoodBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final AppCompatTextView content;

    /**
     * Stores both references unchanged; both must be non-null per the annotations.
     */
    public ViewLyricPublishMoodBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    /**
     * Returns the stored RelativeLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
