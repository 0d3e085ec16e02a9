/*
 * Implements ViewBinding with no fields or factories; getRoot always returns null, exposing no
 * view.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCommonParticipateHeadPhotoBinding implements ViewBinding {

    @Override
    public @NonNull View getRoot() {
        return null;
    }
}
