/*
 * Exposes a ConstraintLayout root through getRoot; nothing here assigns the public, non-final
 * rootView, so getRoot returns null until a caller sets it.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_personal_title_bar}.
 */
public final class ViewPersonalTitleBarBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
