package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.common.view.LoadingOverlayView;

/**
 * Holds the constraint root and a loading overlay, both set once in the constructor.
 */
public final class ActivityAiMusicSingerSelectSunoWorkBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final LoadingOverlayView loadingOverlayView;

    public ActivityAiMusicSingerSelectSunoWorkBinding(ConstraintLayout constraintLayout, LoadingOverlayView loadingOverlayView) {
        this.rootView = constraintLayout;
        this.loadingOverlayView = loadingOverlayView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
