/*
 * Wraps an existing view tree; there are no inflate overloads, so callers inflate the layout
 * themselves and pass its root to bind. bind resolves lottie_play and then view_play_progress and
 * hands both to the constructor. The root must be a ConstraintLayout, or the cast throws.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;

/**
 * Binding for a ConstraintLayout root with the play toggle and the progress bar; viewPlayProgress
 * is the same view as playProgress.
 */
public final class ViewEditLyricScrollPlayBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CommonPlayProgressView playProgress;

    @NonNull public final LottieAnimationView lottiePlay;

    @NonNull public final CommonPlayProgressView viewPlayProgress;


    /**
     * The arguments come in the order root, animation view, progress view, which differs from the
     * field declaration order. bind passes them in this same order.
     */
    public ViewEditLyricScrollPlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView playImg,@NonNull CommonPlayProgressView playProgress) {
        this.rootView = rootView;
        this.playProgress = playProgress;
        this.lottiePlay = playImg;
        this.viewPlayProgress = playProgress;
    }

    @NonNull
    public static ViewEditLyricScrollPlayBinding bind(@NonNull View rootView) {
        // The lookups are nested so that id always names the first lookup that failed. For
        // example, if lottie_play is missing, the progress lookup never runs and the message names
        // lottie_play.
        int id = R.id.lottie_play;
        LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, id);
        if (lottiePlay != null) {
            id = R.id.view_play_progress;
            CommonPlayProgressView viewPlayProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayProgress != null) {
                return new ViewEditLyricScrollPlayBinding((ConstraintLayout) rootView, lottiePlay, viewPlayProgress);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
