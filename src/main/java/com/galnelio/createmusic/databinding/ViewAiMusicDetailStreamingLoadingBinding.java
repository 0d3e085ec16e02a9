/*
 * Binds the view_ai_music_detail_streaming_loading layout, a FrameLayout root containing an
 * AiMusicDetailStreamingProgressView with id progress_view. inflate inflates the layout detached,
 * attaches it to the parent only when asked, and calls bind. bind finds progress_view and wraps
 * both views, or throws a NullPointerException naming progress_view.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.createcenter.view.AiMusicDetailStreamingProgressView;

/**
 * AI music detail loading view: streaming progress.
 */
public final class ViewAiMusicDetailStreamingLoadingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AiMusicDetailStreamingProgressView progressView;

    /**
     * Takes the root and the progress view exactly as bind resolves them; nothing is looked up
     * here.
     */
    public ViewAiMusicDetailStreamingLoadingBinding(
            @NonNull FrameLayout rootView,
            @NonNull AiMusicDetailStreamingProgressView progressView
    ) {
        this.root = rootView;
        this.progressView = progressView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiMusicDetailStreamingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiMusicDetailStreamingLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_music_detail_streaming_loading, parent, false);
        // attachToParent true requires a non-null parent because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiMusicDetailStreamingLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The labeled block is left early when progress_view is absent, with id kept for the
            // error message.
            id = R.id.progress_view;
            AiMusicDetailStreamingProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new ViewAiMusicDetailStreamingLoadingBinding((FrameLayout) rootView, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
