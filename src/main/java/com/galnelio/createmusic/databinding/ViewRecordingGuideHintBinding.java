/*
 * Returns the ConstraintLayout held in rootView from getRoot; the field starts null because no
 * constructor or bind sets it, so callers assign it first.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_recording_guide_hint}.
 */
public final class ViewRecordingGuideHintBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
