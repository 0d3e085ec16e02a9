package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;

/**
 * Binding for a ConstraintLayout root; of the child views passed in, only playProgress is kept as
 * a field.
 */
public final class ViewEditLyricScrollPlayBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CommonPlayProgressView playProgress;

    /**
     * Takes three views, but only rootView and playProgress are stored on the binding.
     */
    public ViewEditLyricScrollPlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView playImg,@NonNull CommonPlayProgressView playProgress) {
        this.rootView = rootView;
        this.playProgress = playProgress;
    }

    /**
     * Returns the stored ConstraintLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
