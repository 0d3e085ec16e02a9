/*
 * ViewBinding stub exposing no views; getRoot always yields null.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityCameraBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
