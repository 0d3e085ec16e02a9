/*
 * Returns a LinearLayout root from getRoot; rootView is public and non-final, and nothing here
 * fills it, so callers set it before use.
 */
package com.galnelio.createmusic.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_topic_detail_header}.
 */
public final class ViewTopicDetailHeaderBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
