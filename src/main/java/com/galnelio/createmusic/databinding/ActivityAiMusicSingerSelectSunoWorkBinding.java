/*
 * View binding for a layout with a ConstraintLayout root and one required LoadingOverlayView.
 * inflate creates the tree and passes it to bind. bind resolves the overlay by id and throws
 * NullPointerException naming the id when the overlay cannot be found.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.common.view.LoadingOverlayView;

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

    @NonNull
    public static ActivityAiMusicSingerSelectSunoWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the result is a standalone tree without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiMusicSingerSelectSunoWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent while not attaching gives correct layout params. The
        // explicit addView below then attaches on request, and it fails if parent is null.
        View root = inflater.inflate(R.layout.activity_ai_music_singer_select_suno_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiMusicSingerSelectSunoWorkBinding bind(@NonNull View rootView) {
        int id;
        // A missing overlay breaks to the code after this block. There the numeric id is turned
        // into its resource name for the error message.
        missingId: {
            id = R.id.loading_overlay_view;
            LoadingOverlayView loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlayView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ActivityAiMusicSingerSelectSunoWorkBinding((ConstraintLayout) rootView, loadingOverlayView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
