/*
 * getRoot hands back the ConstraintLayout in rootView; no constructor or inflate method exists
 * here, so that field is null until a caller assigns it.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_voice_aligning}.
 */
public final class ViewVoiceAligningBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
