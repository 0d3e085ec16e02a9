/*
 * Binds the views of one publish platform row: inflate creates the layout from resources, and bind
 * finds a progress bar and three text views under the root by id. bind then hands them, with the
 * root, to the constructor. Lookups run in sequence, and the first missing child stops binding
 * with an exception naming its resource id.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_publish_platform_item}.
 */
public final class ViewPublishPlatformItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Stores the views unchecked; argument order must match the call in bind, and the three text
     * views share a type, so a swap would still compile.
     */
    public ViewPublishPlatformItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPublishPlatformItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // A break leaves id at the failed lookup; a full pass returns inside the block, so the
        // throw below runs only for a missing view.
        missingId: {
            // The layout's progress bar uses the progress_bar id.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The title view has its own publish_platform_title_text id.
            id = R.id.publish_platform_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.description_text;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.status_text;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast follows all lookups, so a root of another type throws ClassCastException,
            // not the missing-view error.
            return new ViewPublishPlatformItemBinding((ConstraintLayout) rootView, progressBar,
                    titleText, descriptionText, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewPublishPlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublishPlatformItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent only shapes layout params, and addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_publish_platform_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
