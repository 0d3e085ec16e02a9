package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with an AppCompatTextView, noteText.
 */
public final class ViewMusicianNoteBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatTextView noteText;

    /**
     * Keeps the given references only; the caller sets the text.
     */
    public ViewMusicianNoteBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView noteText) {
        this.rootView = rootView;
        this.noteText = noteText;
    }

    /**
     * Returns the stored LinearLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
