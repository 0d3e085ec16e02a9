/*
 * getRoot returns the FrameLayout stored in the public rootView field, which stays null until a
 * caller assigns it since no constructor sets it.
 */
package com.galnelio.createmusic.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_recording_headset}.
 */
public final class ViewRecordingHeadsetBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
