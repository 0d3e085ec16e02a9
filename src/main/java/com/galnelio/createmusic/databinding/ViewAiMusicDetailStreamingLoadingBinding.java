package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.createcenter.view.AiMusicDetailStreamingProgressView;

/**
 * AI music detail loading view: streaming progress.
 */
public final class ViewAiMusicDetailStreamingLoadingBinding implements ViewBinding {

    /**
     * The root FrameLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * The progress view in this layout, exposed for callers to drive.
     */
    @NonNull
    public final AiMusicDetailStreamingProgressView progressView;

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
}
